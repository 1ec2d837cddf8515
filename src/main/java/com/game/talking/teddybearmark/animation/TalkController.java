/*
 * Runs the character's animation state as a single shared instance. setAction refuses an action
 * whose category bit is in the current action's block mask, starts or stops voice recording by
 * action id, then installs the action. update is called each tick: it advances the frame by play
 * mode, plays cue sounds and, while video capture is on, stores the frame's asset path.
 * RecordAndPlay callbacks switch to listen, speak and speakend. Video goes startVideo, stopVideo,
 * then startPlayback to replay the stored paths or saveVideo to copy them to savePath and encode
 * an mp4.
 */
package com.game.talking.teddybearmark.animation;

import android.util.Log;

import com.ffmpeg.FFMPEGInterface;
import com.game.talking.teddybearmark.scene2.GameLayer;
import com.game.talking.teddybearmark.main.MainActivity;
import com.game.talking.teddybearmark.manager.SharedPrefs;
import com.game.talking.teddybearmark.manager.SoundManager;
import com.game.talking.teddybearmark.util.FileUtils;
import com.game.talking.teddybearmark.util.ScreenScale;
import com.soundtouch.RecordAndPlay;
import com.soundtouch.RecordAndPlay.RPListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class TalkController implements RPListener {

	private static TalkController instance = null;

	public RecordAndPlay recorder;

	/** 当前动作 */
	private AnimInfo currentAction;

	/** 动作ID */
	private int actionId;

	/** 动作播放方式 */
	private PlayMode playMode;

	/** 动作名称 */
	private String actionName;
	/** 动作总帧数 */
	private int frameCount;
	/** 帧索引 */
	private int frameIndex;
	/** 发音帧 */
	private int frameCursor;
	/** 音频索引数组 */
	private int[] frameIndexes;

	/** 当前音频 */
	private int soundId;

	/** 是否正在录制视频 */
	private boolean recording;

	/** 录制的帧图片路径列表 */
	private ArrayList<String> recordedFrames;

	/** 录制的帧数量 */
	private int recordedCount;

	/** 是否正在播放录制视频 */
	private boolean playingBack;
	/** 录制视频播放索引 */
	private int playbackIndex;
	/** 是否暂停播放 */
	private boolean paused;
	/** 是否允许录音 */
	public boolean enabled = true;
	/** 嘴型文件索引 */
	private int speakIndex;
	/** 总时长 */
	private float elapsed;
	/** 随机参数 */
	private Random random;

	private TalkController() {
		random = new Random();
		recorder = new RecordAndPlay(this);
		initState();
		// initBuffers must come before resetFrames, which reads frameIndexes.length and would fail
		// on null.
		initBuffers();
		resetFrames();
	}

	/**
	 * Idle ids 8, 9, 10 and 25 start voice recording, listen (16) leaves it running, and every
	 * other id stops it. Nothing changes when enabled is false.
	 */
	private void updateRecording(int actionid) {
		if (!enabled)
			return;
		switch (actionid) {
		case 8:
		case 9:
		case 10:
		case 25:
			startRecord();
			break;
		case 16:
			break;
		default:
			stopRecord();
		}

	}

	public static TalkController getInstance() {
		if (instance == null) {
			instance = new TalkController();
		}
		return instance;
	}

	private void recordFrame(float dt) {
		if (recording) {
			String newFrame = nextRecordPath();
			if (actionId == 16) {
				// While listening, captured frames cycle through the speak images instead of the
				// listen ones. Speak and speakend frames are not captured and add nothing to
				// elapsed.
				newFrame = nextSpeakFile();
			} else if (actionId == 17) {
				return;
			} else if (actionId == 20) {
				return;
			}
			recordedFrames.add(newFrame);
			elapsed += dt;
			// Once the summed dt passes 30, every further captured frame calls toggleVideo on the
			// layer.
			if (elapsed > 30) {
				((GameLayer) org.cocos2d.f.c.e().d()).toggleVideo();
			}
		}
	}

	private void applyAction(AnimInfo info) {
		// resetFrames runs while frameIndexes still points at the previous action's array, so that
		// array is overwritten with -1 before the new one is taken.
		resetFrames();
		currentAction = info;
		actionId = info.getId();
		playMode = info.getMode();
		actionName = info.getName();
		frameCount = info.getFrameCount();
		frameIndexes = info.getFrameIndexes();

	}

	private boolean isBlocked(AnimInfo info) {
		if (currentAction == null)
			return false;
		boolean block = false;

		// The current cue sound is stopped on every call, even when the new action is then
		// refused.
		SoundManager.getInstance().stopSound(soundId);

		// Example: the prologue's block mask 8 ANDed with action1's category 8 gives 8, so action1
		// is blocked. ANDed with idle's category 1 it gives 0.
		if ((currentAction.getBlockMask() & info.getCategory()) > 0) {
			block = true;
		}
		return block;
	}

	private void initState() {
		recordedFrames = new ArrayList<>();
		recording = false;
		playingBack = false;
		speakIndex = 0;
		elapsed = 0;
		playbackIndex = 0;
		recordedCount = 0;

	}

	private void initBuffers() {

		frameIndexes = new int[3];
		soundId = 1;
	}

	private void resetFrames() {
		int length = frameIndexes.length;
		for (int i = 0; i < length; i++) {
			frameIndexes[i] = -1;
		}
		frameCursor = 0;
		frameIndex = 0;
		paused = false;
	}

	/**
	 * Increments first and wraps after 13. Starting from 0, the files run speak_001 to speak_013,
	 * then speak_000, then speak_001 again.
	 */
	private String nextSpeakFile() {
		int next = speakIndex;
		next++;
		if (next > 13) {
			next = 0;
		}
		speakIndex = next;
		return "speak/speak_" + String.format("%03d.jpg", next);
	}

	private void tickSound() {
		// The cursor stops at the last slot, so after the final listed cue it points at a 0 slot.
		// Example: action1 at frame 30 with cursor 1 plays sound 13 and moves the cursor to 2.
		if (frameIndex == frameIndexes[frameCursor]) {
			soundId = FrameMapper.getSoundId(actionId, frameCursor);

			if (frameCursor < frameIndexes.length - 1) {
				frameCursor++;
			}
			if (soundId != -5)
				SoundManager.getInstance().playSound(soundId);
		}

	}

	private void pickIdle() {
		setAction(AnimTable.getIdleAction(random.nextInt(6)));

	}

	@Override
	public void RP_OnError() {

	}

	@Override
	public void RP_OnStartPlay() {
		recorder.StopRecord();
		setAction(AnimTable.createAction(17));
		if (recorder != null)
			recorder.startSpeak();

	}

	@Override
	public void RP_OnStartRecord() {
		setAction(AnimTable.createAction(16));

	}

	@Override
	public void RP_OnStopPlay() {
		Log.e("####", "RP_OnStopPlay");
		recorder.StopRecord();
		// speakend plays once in normal mode. After its 6 frames update picks an idle action,
		// which restarts recording through updateRecording.
		setAction(AnimTable.createAction(20));
		if (recorder != null)
			recorder.endSpeak();
	}

	@Override
	public void RP_OnStopRecord() {

	}

	public int getActionId() {
		return actionId;
	}

	public void update(float dt) {
		if (paused) {
			return;
		}
		// In normal mode frames 1 to frameCount are shown. Then pickIdle replaces the action and
		// resets frameIndex to 0 before tickSound runs for the new action. In loop mode the index
		// wraps from frameCount back to 0, so listen, with 13, counts 0 to 13.
		if (playMode == PlayMode.normal) {
			frameIndex++;

			if (frameIndex > frameCount) {
				pickIdle();
			}

		} else if (playMode == PlayMode.loop) {
			frameIndex++;

			if (frameIndex > frameCount) {
				frameIndex = 0;
			}
		} else if (playMode == PlayMode.stay) {
			// 保持当前帧
		}
		tickSound();
		recordFrame(dt);
	}

	public void setAction(AnimInfo info) {
		if (isBlocked(info))
			return;

		updateRecording(info.getId());

		applyAction(info);

	}

	public String getActionName() {
		return actionName;
	}

	public int getFrameCount() {
		return frameCount;
	}

	public int getFrameIndex() {
		return frameIndex;
	}

	public void startRecord() {
		if (recorder != null)
			recorder.startRecord();
	}

	public void stopRecord() {
		if (recorder != null)
			recorder.StopRecord();
	}

	public void clearRecording() {
		SoundManager.getInstance().stopSound(soundId);
		recorder.stopRecordAnVedio();
		recorder.clearRecordData();
		recorder.clearVedioData();

	}

	public void startVideo() {
		if (recorder != null) {
			recorder.starVedio();
			recording = true;
			recordedFrames.clear();
			playbackIndex = 0;
			recordedCount = 0;
			elapsed = 0;
			speakIndex = 0;

		}
	}

	public void stopVideo() {
		if (recorder != null) {
			recording = false;
			recordedCount = recordedFrames.size();
			recorder.stopVedio();
		}
	}

	public String nextRecordPath() {
		String path = "";
		if (playingBack) {
			// Playback shows entries 0 to count-1 in order. This needs recordedCount of at least
			// 1, or the read goes past the end.
			path = recordedFrames.get(playbackIndex);
			playbackIndex++;
			if (playbackIndex == recordedCount) {
				playingBack = false;
				playbackIndex = 0;
				((GameLayer) org.cocos2d.f.c.e().d()).showLeftPanel();
			}

		} else {
			int frame = getFrameIndex();
			// Example: action1 at frame 7 gives action1/action1_007.jpg.
			path = getActionName() + String.format("%03d.jpg", frame);
		}
		return path;
	}

	public void reset() {
		recorder.clearVedioData();
		resetFrames();
		instance.setAction(AnimTable.createAction(1));
		GameLayer layer = ((GameLayer) org.cocos2d.f.c.e().d());
		layer.hideLeftPanel();
		layer.showRightPanel();
	}

	public void startPlayback() {
		recorder.stopRecordAnVedio();
		playingBack = true;
		recorder.playVedioSound();
	}

	public void pause() {
		paused = true;
	}

	public void saveVideo() {
		recorder.stopRecordAnVedio();
		pause();
		File file = new File(ScreenScale.savePath);
		if (!file.exists()) {
			FileUtils.createDir(file);
		}

		String voice = ScreenScale.savePath + "vediovoice.wav";

		MainActivity activity = (MainActivity) org.cocos2d.f.c.e().b();
		try {
			recorder.SaveAudioFile(voice, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		boolean copied = true;
		try {
			// Copies each captured asset to vedioaction000.jpg, vedioaction001.jpg and so on, the
			// pattern the encoder reads. A null entry ends the copy early.
			for (int i = 0; i < recordedCount; i++) {
				String srcFilePath = recordedFrames.get(i);
				if (srcFilePath == null) {
					break;
				}
				String destFilePath = ScreenScale.savePath
						+ String.format("vedioaction%03d.jpg", i);
				InputStream istr = activity.getAssets().open(srcFilePath);
				byte[] buff = new byte[1024];
				int len = 0;
				try (BufferedInputStream in = new BufferedInputStream(istr);
						FileOutputStream out = new FileOutputStream(destFilePath)) {
					while ((len = in.read(buff)) != -1) {
						out.write(buff, 0, len);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			copied = false;
		}

		int videoCount = (Integer) SharedPrefs.getInstance().get("vediocount",
				0);

		videoCount++;

		// Frame rate from the capture: 300 frames over an elapsed sum of 20 gives 15, truncated to
		// an int.
		int rate = (int) (recordedCount / elapsed);

		// A failed copy encodes nothing and leaves the counter as it is.
		if (copied) {
			FFMPEGInterface
					.jpgToVideo(voice, ScreenScale.savePath + "vedioaction%03d.jpg",
							String.valueOf(rate), "320x480", "mpeg4",
							ScreenScale.savePath + "huskyVedio"
									+ String.format("%d.mp4", videoCount));
			SharedPrefs.getInstance().put("vediocount", videoCount);
		}

		// After encoding, every .jpg and .wav in savePath is deleted, including the frames and the
		// voice file just written.
		File dir = new File(ScreenScale.savePath);
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].toString().endsWith(".jpg")
					|| files[i].toString().endsWith(".wav")) {
				boolean deleted = files[i].delete();
				if (!deleted) {
					Log.d("vediostatus", "delete fail");
				}

			}

		}

	}

}
