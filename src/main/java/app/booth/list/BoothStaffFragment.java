package app.booth.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;

import database.DatabaseHelper;

/**
 * The booth page for booth staff. Holds the booth named by the "boothIdExtra" argument and the
 * table it is stored in; the page's buttons read and change that booth.
 */
public class BoothStaffFragment extends Fragment {

    public BoothData booth;

    public RuntimeExceptionDao<BoothData, String> boothDao;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dao<BoothData, String> dao = (Dao<BoothData, String>) DatabaseHelper.getInstance(requireContext()).daoFor(BoothData.class);
        boothDao = new RuntimeExceptionDao<>(dao);
        Bundle args = getArguments();
        if (args != null) {
            booth = findBooth(args.getString("boothIdExtra"));
        }
    }

    /** The loaded event. */
    public Conference getEventInfo() {
        return EventScribeApplication.getConference();
    }

    /** The stored booth with this id, or null when there is none. */
    public BoothData findBooth(String boothId) {
        return boothId == null ? null : boothDao.queryForId(boothId);
    }
}
