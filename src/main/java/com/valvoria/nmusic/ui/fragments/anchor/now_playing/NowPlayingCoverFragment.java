/*
 * Shows one cover image, given as a string argument, in a CachedImageView and ties loading to the
 * lifecycle. It loads on start and resume, and unloads and pauses on pause, stop, view destruction
 * and destroy. Only newInstance sets the listener, and it is not stored in the arguments. A
 * fragment rebuilt by the system through the no-argument constructor therefore has a null
 * listener, and its image events are not forwarded.
 */
package com.valvoria.nmusic.ui.fragments.anchor.now_playing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airtel.ng.android.music.R;
import com.valvoria.ui.views.CachedImageView;
import com.valvoria.ui.views.CachedImageView.Listener;

public class NowPlayingCoverFragment extends Fragment {

    /**
     * Read from the arguments in onCreate and passed unchanged to loadImageCached; null when there
     * are no arguments.
     */
    private String imageData = null;
    /**
     * Set in onCreateView; the lifecycle methods below call it without a null check, so they
     * depend on the view having been created.
     */
    CachedImageView coverView = null;
    /**
     * Package-visible so the runnables posted by CoverImageListener can read it when they run.
     */
    CachedImageView.Listener listener = null;

    public static NowPlayingCoverFragment newInstance(String imageData, CachedImageView.Listener listener) {
        NowPlayingCoverFragment output = new NowPlayingCoverFragment();
        output.listener = listener;
        Bundle args = new Bundle();
        args.putString("extra_image_data", imageData);
        output.setArguments(args);

        return output;
    }

    public NowPlayingCoverFragment() {
        setRetainInstance(false);
    }

    /**
     * Frees the image outside the lifecycle; any Exception or Error is swallowed, and if unload
     * throws, setPaused(true) is not reached.
     */
    public final void releaseCover() {
        if (coverView != null) {
            try {
                coverView.unload();
                coverView.setPaused(true);
            } catch (Exception ex) {
                ;
            } catch (Error e) {
                ;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            imageData = getArguments().getString("extra_image_data");
        } else {
            imageData = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View output = inflater.inflate(R.layout.now_playing_cover_fragment, container, false);
        coverView = (CachedImageView) output.findViewById(R.id.cached_image_view_cover);
        // The listener holds this fragment and the inflated root, so its posted runnables redraw
        // the whole cover layout.
        coverView.setListener(new CoverImageListener(this, output));
        coverView.setPaused(false);
        return output;
    }

    @Override
    public void onDestroy() {
        coverView.setPaused(true);
        coverView.unload();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        coverView.setPaused(true);
        coverView.unload();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        coverView.unload();
        coverView.setPaused(true);
        super.onPause();
    }

    @Override
    public void onResume() {
        // On first show, onStart has already requested the same image, because onResume always
        // follows onStart.
        coverView.setPaused(false);
        coverView.loadImageCached(imageData, CachedImageView.SAMPLE_SIZES);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // After a stop, onStop has unloaded the image, so it is requested again here.
        coverView.loadImageCached(imageData, CachedImageView.SAMPLE_SIZES);
    }

    @Override
    public void onStop() {
        coverView.unload();
        coverView.setPaused(true);
        super.onStop();
    }

}
