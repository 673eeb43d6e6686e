/*
 * Timer steps for video playback that report to the JS bridge as "videoEvent" callbacks, selected
 * by mode. Mode 1 waits for playback to start, mode 2 repeats progress reports, and any other
 * value reports a timeout. Mode 1 polls every 200 ms and then hands off to progressTick, which
 * reposts itself every 500 ms.
 */
package app.adunit;

import java.util.HashMap;

import util.MapBuilder;

public final class VideoProgressTask implements Runnable {
	public final VideoPlayerState controller;
	public final int mode;

	public VideoProgressTask(VideoPlayerState controller, int mode) {
		this.mode = mode;
		this.controller = controller;
	}

	@Override
	public final void run() {
		VideoPlayerState controller = (VideoPlayerState) this.controller;
		switch (this.mode) {
			default:
				// Reports a playback timeout.
				AdUnitJsBridge bridge1 = controller.bridge;
				if (bridge1 != null) {
					HashMap map = new HashMap<>();

					map.put("videoEventName", "videoError");
					map.put("error", "MEDIA_ERROR_TIMED_OUT");

					bridge1.sendCallback("videoEvent", map);
				}
				return;

			case 1:
				// Sends "videoStart" once playback has begun.
				if (controller.videoView.getCurrentPosition() != 0) {
					if (!controller.started) {
						controller.started = true;
					}

					AdUnitJsBridge bridge = controller.bridge;
					// currentTime here comes from controller.position, not from the view's current
					// position.
					int position = controller.position;

					HashMap map = new HashMap<>();
					map.put("videoEventName", "videoStart");
					map.put("currentTime", position);

					bridge.sendCallback("videoEvent", map);

					// Start the periodic progress updates.
					controller.progressTick.run();

				} else {
					// Check again later unless suspended.
					if (!controller.suspended) {
						controller.handler.postDelayed(controller.startCheck, 200L);

					} else {
						// While suspended no poll is posted; resumeRequested is set instead, and
						// the start check stays unscheduled.
						controller.resumeRequested = true;
					}
				}
				return;

			case 2:
				// Sends "videoProgress" with the current position.
				AdUnitJsBridge bridge2 = controller.bridge;
				if (bridge2 != null) {
					int t = controller.videoView.getCurrentPosition();

					HashMap map = MapBuilder.withEntry("videoEventName", "videoProgress");
					map.put("currentTime", t);

					bridge2.sendCallback("videoEvent", map);
				}

				// Schedule the next progress update.
				controller.handler.postDelayed(controller.progressTick, 500L);
		}
	}
}
