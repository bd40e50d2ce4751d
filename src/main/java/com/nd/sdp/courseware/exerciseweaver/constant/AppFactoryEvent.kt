/*
 * Names of a request event and its matching callback event.
 */
package com.nd.sdp.courseware.exerciseweaver.constant

const val REQUEST_ANALYSIS_DATA_EVENT = "requestAnalysisData"
const val REQUEST_ANALYSIS_DATA_CALLBACK_EVENT = "requestAnalysisDataCallback"
