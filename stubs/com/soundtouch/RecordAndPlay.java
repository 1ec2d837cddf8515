/*
 * Stand-in for the native recorder library (voice recorder and pitch shifter): listens on the
 * microphone, plays the take back pitched up, and keeps the video's sound track.
 */
package com.soundtouch;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class RecordAndPlay {

	public interface RPListener {
		void RP_OnStartRecord();
		void RP_OnStopRecord();
		void RP_OnStartPlay();
		void RP_OnStopPlay();
		void RP_OnError();
	}

	/** 16 kHz mono 16-bit PCM, read from the microphone 1024 samples (64 ms) at a time. */
	private static final int RATE = 16000, PCM_16 = AudioFormat.ENCODING_PCM_16BIT, BLOCK = 1024;
	private static final int IN_MONO = AudioFormat.CHANNEL_IN_MONO,
			OUT_MONO = AudioFormat.CHANNEL_OUT_MONO;
	/** Mean absolute amplitude of a read that starts a take, and below which a read is quiet. */
	private static final int LOUD = 1000, QUIET = 500;
	/** Quiet samples (half a second) that end a take, and the longest take (five seconds). */
	private static final int QUIET_END = RATE / 2, MAX_TAKE = RATE * 5;
	/** Playback takes every 1.5th sample, so the voice comes out higher. */
	private static final float PITCH = 1.5f;

	private final RPListener listener;
	/** The listener is only ever called through this, on the main thread. */
	private final Handler main = new Handler(Looper.getMainLooper());

	/** The listening thread; it runs while this field still points at it. */
	private volatile Thread worker;
	private Thread lastWorker;
	private volatile boolean speaking, vedio;

	/** The kept take and the video's sound track, guarded by this. */
	private short[] take = new short[0], track = new short[0];
	private int takeLen, trackLen;

	public RecordAndPlay(RPListener listener) {
		this.listener = listener;
	}

	/** Listens on its own thread, unless already listening or speaking. */
	public synchronized void startRecord() {
		if (worker != null || speaking)
			return;
		final Thread prev = lastWorker;
		Thread t = new Thread(() -> listen(prev), "RecordAndPlay-listen");
		t.setDaemon(true);
		worker = lastWorker = t;
		t.start();
	}

	/** Stops listening without playing; a finished take and a playing speech are left alone. */
	public void StopRecord() {
		worker = null;
	}

	/** Plays the kept take pitched up and appends it to the video's track while that runs. */
	public synchronized void startSpeak() {
		speaking = true;
		short[] pcm = pitch(take, takeLen);
		if (vedio) {
			track = append(track, trackLen, pcm, pcm.length);
			trackLen += pcm.length;
		}
		play(pcm, true);
	}

	public void endSpeak() {
		speaking = false;
	}

	public synchronized void starVedio() {
		trackLen = 0;
		vedio = true;
	}

	public void stopVedio() {
		vedio = false;
	}

	public synchronized void playVedioSound() {
		play(Arrays.copyOf(track, trackLen), false);
	}

	/** Writes the track from sample from on as a 16-bit mono 16000 Hz PCM WAV file. */
	public void SaveAudioFile(String path, int from) throws IOException {
		ByteBuffer buf;
		synchronized (this) {
			int start = Math.max(0, Math.min(from, trackLen)), n = trackLen - start;
			buf = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
			buf.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVE".getBytes());
			buf.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
			buf.putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
			buf.put("data".getBytes()).putInt(n * 2);
			for (int i = start; i < trackLen; i++)
				buf.putShort(track[i]);
		}
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(buf.array());
		}
	}

	public void stopRecordAnVedio() {
		StopRecord();
		stopVedio();
	}

	public synchronized void clearRecordData() {
		takeLen = 0;
	}

	public synchronized void clearVedioData() {
		trackLen = 0;
	}

	/**
	 * Runs on the listening thread, after the previous one has closed its microphone. A loud read
	 * starts the take; half a second of quiet or a full take ends it, counted in samples read.
	 */
	private void listen(Thread prev) {
		Thread me = Thread.currentThread();
		AudioRecord rec = null;
		boolean heard = false, done = false;
		try {
			if (prev != null)
				prev.join(1000);
			int min = AudioRecord.getMinBufferSize(RATE, IN_MONO, PCM_16);
			rec = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, IN_MONO, PCM_16,
					Math.max(min, RATE * 2));
			if (rec.getState() != AudioRecord.STATE_INITIALIZED)
				throw new IllegalStateException("microphone not initialized");
			rec.startRecording(); // a busy microphone fails the first read
			short[] buf = new short[BLOCK];
			int quiet = 0;
			while (worker == me && !done) {
				int n = rec.read(buf, 0, BLOCK);
				if (n < 0)
					throw new IllegalStateException("read error " + n);
				// Keeps a read that returns at once (as under Robolectric) from spinning.
				Thread.sleep(n == 0 ? 10 : 2);
				long sum = 0;
				for (int i = 0; i < n; i++)
					sum += Math.abs(buf[i]);
				int level = (int) (sum / Math.max(n, 1));
				if (!heard) {
					if (level < LOUD)
						continue;
					heard = true;
					clearRecordData();
					main.post(listener::RP_OnStartRecord);
				}
				synchronized (this) {
					take = append(take, takeLen, buf, n);
					takeLen += n;
					quiet = level < QUIET ? quiet + n : 0;
					done = quiet >= QUIET_END || takeLen >= MAX_TAKE;
				}
			}
		} catch (Exception e) {
			if (worker == me)
				main.post(listener::RP_OnError);
		} finally {
			if (rec != null)
				rec.release(); // stops first
		}
		synchronized (this) {
			if (worker != me)
				return;
			worker = null;
		}
		if (done) {
			main.post(listener::RP_OnStopRecord);
			main.post(listener::RP_OnStartPlay);
		}
	}

	/** Plays the samples on a background thread, then reports the end if asked to. */
	private void play(short[] pcm, boolean report) {
		Thread t = new Thread(() -> {
			AudioTrack at = null;
			try {
				int size = Math.max(AudioTrack.getMinBufferSize(RATE, OUT_MONO, PCM_16), 8192);
				at = new AudioTrack.Builder().setBufferSizeInBytes(size).setAudioFormat(new AudioFormat.Builder()
						.setSampleRate(RATE).setChannelMask(OUT_MONO).setEncoding(PCM_16).build()).build();
				at.play();
				byte[] bytes = new byte[pcm.length * 2];
				ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(pcm);
				int off = 0;
				while (off < bytes.length) {
					int n = at.write(bytes, off, Math.min(8192, bytes.length - off));
					if (n <= 0)
						break;
					off += n;
				}
				// Lets the buffered end play out before stopping, for a second at most.
				long end = System.currentTimeMillis() + 1000;
				while (at.getPlaybackHeadPosition() < off / 2 && System.currentTimeMillis() < end)
					Thread.sleep(10);
			} catch (Exception e) {
				// nothing more to play
			} finally {
				if (at != null)
					at.release(); // stops first
			}
			if (report)
				main.post(listener::RP_OnStopPlay);
		}, "RecordAndPlay-play");
		t.setDaemon(true);
		t.start();
	}

	/** Resamples so the voice sounds higher, with linear interpolation. */
	private static short[] pitch(short[] in, int len) {
		short[] out = new short[(int) (len / PITCH)];
		for (int i = 0; i < out.length; i++) {
			float pos = i * PITCH;
			int p = (int) pos, q = Math.min(p + 1, len - 1);
			out[i] = (short) (in[p] + (in[q] - in[p]) * (pos - p));
		}
		return out;
	}

	/** Copies n samples of src after the first len of a, growing a if needed. */
	private static short[] append(short[] a, int len, short[] src, int n) {
		if (len + n > a.length)
			a = Arrays.copyOf(a, Math.max(a.length * 2, len + n));
		System.arraycopy(src, 0, a, len, n);
		return a;
	}
}
