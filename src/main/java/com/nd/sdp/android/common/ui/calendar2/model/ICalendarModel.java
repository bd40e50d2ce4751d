/*
 * Joins the base, range, text and picture model interfaces into one type.
 */
package com.nd.sdp.android.common.ui.calendar2.model;

public interface ICalendarModel extends IBaseModel, IRangeModel, ITextModel, IPicModel {
}
