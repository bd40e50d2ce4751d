/*
 * Adapts the generic pipeline adapter to audio frames by overriding createSourcePipeline to return
 * a new AudioSourcePipeline on each call.
 */
package com.quanorio.media.live.filter.audio;

import com.quanorio.media.live.base.PipelineAdapter;
import com.quanorio.media.live.base.SourcePipeline;
import com.quanorio.media.live.base.buffer.AudioBufFrame;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AudioPipelineAdapter extends PipelineAdapter<AudioBufFrame> {

	public AudioPipelineAdapter() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected SourcePipeline<AudioBufFrame> createSourcePipeline() {
		return new AudioSourcePipeline();
	}

}
