/*
 * Maps a step status and the step's index to a draw color, with one getter per status.
 */
package com.nd.sdp.android.common.ui.step.base;

/**
 * 特定状态 和 特定颜色的 映射
 */
public interface IColor4Status {
	int getColor4Status(int status, int currentIndex);
	int getColor4StutusNotStart();
	int getColor4StutusIng();
	int getColor4StutusDone();
	int getColor4StutusError();
	int getColor4StutusDisabled();
}
