package notes;

import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.dialogs.ContentXmlHandler;

/**
 * Runs as one batch: every parsed note is stored, replacing the stored note with the same
 * notesID (which keeps its local row id).
 */
public final class NotesSyncTask implements Callable<Object> {
    public final ContentXmlHandler parser;

    public NotesSyncTask(ContentXmlHandler parser) {
        this.parser = parser;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call() throws Exception {
        Dao<NotesData, Object> dao = (Dao<NotesData, Object>) parser.dao;
        for (Object item : (ArrayList<?>) parser.data) {
            NotesData note = (NotesData) item;
            List<NotesData> stored = dao.queryForEq("notesID", note.getNotesID());
            if (stored.isEmpty()) {
                dao.create(note);
            } else {
                note.setId(stored.get(0).getId());
                dao.update(note);
            }
        }
        return null;
    }
}
