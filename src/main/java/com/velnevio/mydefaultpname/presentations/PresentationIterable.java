package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.conference.Conference;

import java.util.Iterator;
import java.util.List;

/** Stored presentation rows read as presentations of a conference, in the rows' order. */
public final class PresentationIterable implements Iterable<Presentation> {
    private final List<?> rows;
    private final Conference conference;

    public PresentationIterable(List<?> rows, Conference conference) {
        this.rows = rows;
        this.conference = conference;
    }

    @Override
    public Iterator<Presentation> iterator() {
        final Iterator<?> source = rows.iterator();
        return new Iterator<Presentation>() {
            @Override
            public boolean hasNext() {
                return source.hasNext();
            }

            @Override
            public Presentation next() {
                return new Presentation((PresentationData) source.next(), conference);
            }
        };
    }
}
