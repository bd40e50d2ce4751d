/*
 * Score summary for one lecturer, returned by LectureDao.getScores. score_number is held in a long
 * and score in a float.
 */
package nd.sdp.elearning.lecture.api.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ScoresBean implements Serializable {

    /**
     * Both fields are primitives, so absent keys read as 0.
     */
    @JsonProperty("score_number")
    private long scoreNumber;
    @JsonProperty("score")
    private float score;

    public ScoresBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public long getScoreNumber() {
        return scoreNumber;
    }

    public void setScoreNumber(long scoreNumber) {
        this.scoreNumber = scoreNumber;
    }

}
