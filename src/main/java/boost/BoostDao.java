package boost;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.team_members.TeamMember;

import database.DatabaseHelper;

/**
 * Table store for the exhibitor ("boost") tables: kind 1 holds the team members (TeamMember,
 * keyed by "id"), kind 4 the leads (LeadEntity, keyed by "accountID").
 */
public final class BoostDao extends androidx.media3.common.f_2 {
    public static final int TEAM_MEMBERS = 1;
    public static final int LEADS = 4;

    public final Dao dao;

    public BoostDao(Context context, int kind) {
        super(context, kind);
        final Class<?> rowClass;
        if (kind == TEAM_MEMBERS) {
            rowClass = TeamMember.class;
        } else if (kind == LEADS) {
            rowClass = LeadEntity.class;
        } else {
            throw new IllegalArgumentException("No boost table of kind " + kind);
        }
        this.dao = ((DatabaseHelper) this.b).daoFor(rowClass);
    }

    @Override
    public Dao m() {
        return dao;
    }

    @Override
    public String n() {
        return kind == LEADS ? "accountID" : "id";
    }
}
