/*
 * Holds one row of the trace table: an integer id marked as primary key, a time and a text tag,
 * with setters for the time and tag only.
 */
package com.nd.android.coresdk.message.messageComplete;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.sdp.imapp.fix.ImAppFix;

@Table(name = "trace")
public class MessageCompleteTrace
{
    @Id
    private int traceId;
    @Column(column = "time")
    private long time;
    @Column(column = "tag")
    private String tag;

    public MessageCompleteTrace()
    {
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    @Override
    public String toString()
    {
        // Prints the id with the time and tag so a stored trace row can be told apart in logs.
        return "MessageCompleteTrace{" +
                "id=" + traceId +
                ", mTime=" + time +
                ", mTag='" + tag + '\'' +
                '}';
    }
}
