package achievements;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.tasks.TaskData;

import database.DatabaseHelper;

/**
 * Store of the user's achievements. An achievement is kept on the row of its task, so this reads
 * and writes {@link TaskData} rows, keyed by the "id" column.
 */
public final class AchievementRepository extends androidx.media3.common.f_2 {
    public final Dao dao;

    public AchievementRepository(Context context) {
        super(context, 6);
        this.dao = ((DatabaseHelper) this.b).daoFor(TaskData.class);
    }

    @Override
    public Dao m() {
        return dao;
    }

    @Override
    public String n() {
        return "id";
    }
}
