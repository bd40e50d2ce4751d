/*
 * Event names for native-to-page calls; each value equals the name of an INativeToWebBridge
 * method.
 */
package com.nd.sdp.courseware.exerciseweaver.constant

const val N2H_GET_PLAYERSCRIPT_CALLBACK = "getPlayerScriptCallback"
const val N2H_CONFIGURE_EVENT = "configure"
const val N2H_GET_ANALYSIS_DATA_CALLBACK_EVENT = "getAnalysisDataCallback"
const val N2H_PLAYER_SET_FONTSIZE = "playerSetFontSize"
const val N2H_PLAYER_PAUSE = "playerPause"
const val N2H_PLAYER_DESTROY = "playerDestroy"
