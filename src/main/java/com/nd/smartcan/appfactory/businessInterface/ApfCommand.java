/*
 * Abstract base for unified extension-protocol commands. It fixes BaseCommand's result type to
 * Boolean and gives cancel an empty body, so subclasses need not handle cancellation.
 */
package com.nd.smartcan.appfactory.businessInterface;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.command.BaseCommand;

/**
 * 统一扩展协议业务实现类
 */
public abstract class ApfCommand extends BaseCommand<Boolean>{
	public ApfCommand() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
    public void cancel() {
    }
}
