/* Stand-in for the Alibaba Cloud live push SDK (AlivcLivePusher), which no public Maven
 * repository serves: just the members the project calls, with no camera or network behind them. */
package com.alivc.live.pusher;

public enum AlivcAudioSampleRateEnum {
    AUDIO_SAMPLE_RATE_16000, AUDIO_SAMPLE_RATE_32000, AUDIO_SAMPLE_RATE_44100, AUDIO_SAMPLE_RATE_48000
}
