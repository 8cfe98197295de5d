package com.velnevio.mydefaultpname.base;

import java.util.List;

/** Filters a list of items by a search query. */
public interface SearchStrategy {
    List<Object> filter(List<Object> list, CharSequence query);

    /** The same filter over meetings. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    default List<com.velnevio.mydefaultpname.meeting.MeetingData> filterMeetings(
            List<com.velnevio.mydefaultpname.meeting.MeetingData> meetings, CharSequence query) {
        return (List) filter((List) meetings, query);
    }
}
