/*
 * Setters for each part a step strategy uses; each returns the receiver so calls can be chained,
 * and AbsTotalStrategy narrows the return type to ITotalStrategy.
 */
package com.nd.sdp.android.common.ui.step.base;

import com.nd.sdp.android.common.ui.step.adapter.IStepAdapter;

public interface IStrategyList {

	IStrategyList setDrawLineStrategy(IDrawLines drawLines);
	IStrategyList setDrawPointStrategy(IDrawPoints drawPoints);
	IStrategyList setDrawTextStrategy(IDrawTexts drawTexts);
	IStrategyList setDrawSeq(IDrawSeq drawContent);
	IStrategyList setAllocLocation(IAllocLocation allocRect);
	IStrategyList setAdapter(IStepAdapter adapters);
    IStepAdapter getAdapter();
}
