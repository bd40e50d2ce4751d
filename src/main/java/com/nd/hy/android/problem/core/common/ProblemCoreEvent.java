package com.nd.hy.android.problem.core.common;

/** The problem core's event names; the exam player's event holders extend it with their own. */
public class ProblemCoreEvent {
}
