package com.nd.sdp.android.common.timepicker2.config.source;

import java.util.List;
import java.util.Map;

/**
 * timepickerview数据接口 
 */
public interface TimeDataSource {
	/**
	 * 获取年
	 * @return
	 */
	List<String> getYearList();

	/**
	 * 获取月
	 * @param year
	 * @param month
	 * @return
	 */
	List<String> getMonthList(int year, int month);

	/**
	 * 得到天
	 * @param year
	 * @param month
	 * @return
	 */
	List<String> getDayList(int year, int month);

	/**
	 * 获取小时
	 * @return
	 */
	List<String> getHourList();

	/**
	 * 获取分钟
	 * @return
	 */
	List<String> getMinuteList();

	/**
	 * 获取秒
	 * @return
	 */
	List<String> getSecondList();

	/**
	 * 获取时间映射
	 * @return
	 */
	Map<Long, Long> getTimeMap();

}
