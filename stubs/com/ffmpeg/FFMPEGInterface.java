/*
 * Stand-in for the native ffmpeg wrapper (outside code, see README): hands the work to the ffmpeg
 * program of the machine and waits for it.
 */
package com.ffmpeg;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFMPEGInterface {
	/**
	 * Encodes the numbered frames of the pattern at the rate, with the WAV as sound when it holds
	 * any, at the size and with the codec given, into the output file.
	 */
	public static int jpgToVideo(String voice, String framePattern, String rate, String size, String codec,
			String output) {
		List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-r", rate, "-i", framePattern));
		// A WAV of the 44-byte header alone holds no sound.
		if (new File(voice).length() > 44) {
			command.addAll(Arrays.asList("-i", voice));
		}
		command.addAll(Arrays.asList("-s", size, "-vcodec", codec, output));
		try {
			Process process = new ProcessBuilder(command).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			int code = process.waitFor();
			if (code != 0) {
				Log.e("FFMPEGInterface", "ffmpeg failed with " + code + ": " + command);
			}
			return code;
		} catch (Exception e) {
			Log.e("FFMPEGInterface", "ffmpeg did not run: " + e);
			return -1;
		}
	}
}
