/*
 * Holds a group of values that Jackson reads from JSON through the @JsonProperty names, and
 * exposes each one through a getter and setter with no further logic.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class Extra {

    public Extra() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @JsonProperty("node_id")
    private String nodeId;

    /**
     * The numeric fields are primitives, so any key missing from the JSON reads as 0 or 0.0 rather
     * than null.
     */
    @JsonProperty("status")
    private int status;

    @JsonProperty("course_count")
    private int courseCount;

    /**
     * The course score and the pass score are doubles, so they keep fractional values.
     */
    @JsonProperty("total_course_score")
    private double totalCourseScore;

    @JsonProperty("pass_score")
    private double passScore;

    /**
     * The start year is kept as a String while the start season is an int, so the two are compared
     * and parsed differently.
     */
    @JsonProperty("start_year")
    private String startYear;

    @JsonProperty("start_season")
    private int startSeason;

    @JsonProperty("user_count")
    private int userCount;

    public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCourseCount() {
		return courseCount;
	}

	public void setCourseCount(int courseCount) {
		this.courseCount = courseCount;
	}

	public double getTotalCourseScore() {
		return totalCourseScore;
	}

	public void setTotalCourseScore(double totalCourseScore) {
		this.totalCourseScore = totalCourseScore;
	}

	public double getPassScore() {
		return passScore;
	}

	public void setPassScore(double passScore) {
		this.passScore = passScore;
	}

	public String getStartYear() {
		return startYear;
	}

	public void setStartYear(String startYear) {
		this.startYear = startYear;
	}

	public int getStartSeason() {
		return startSeason;
	}

	public void setStartSeason(int startSeason) {
		this.startSeason = startSeason;
	}

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

    /**
     * Only nodeId and startYear are object fields here, so they are the only getters that can
     * return null.
     */
    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
