package app.fragment;

import androidx.fragment.app.Fragment;

import com.velnevio.mydefaultpname.janus.AccountLoader;

import coil.request.n_2;
import dr.e_2;
import images.ImageLoader;
import imageoptions.ImageOptions;

/**
 * A fragment of the event finder (Janus) screens. The application graph injects its fields: the
 * dispatching injector, the image loader with its display options, the event bus and the loader of
 * the signed-in account.
 */
public class JanusFragment extends Fragment {

    public n_2 injectorMap;
    public ImageLoader imageLoader;
    public ImageOptions imageOptions;
    public e_2 eventBus;
    public AccountLoader accountLoader;
}
