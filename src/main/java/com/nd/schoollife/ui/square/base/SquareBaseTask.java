package com.nd.schoollife.ui.square.base;

import com.nd.schoollife.ui.common.base.BaseTask;

public class SquareBaseTask extends BaseTask {
}
