package com.valvoria.nmusic.ui.fragments.base.common;

import com.valvoria.common.services.music.MusicObject;

/**
 * Must be implemented by the {@link android.app.Activity} that hosts a {@link MusicFragment}; attaching to any other activity throws a
 * {@link ClassCastException}. Unless the fragment uses a manual lifecycle, it reports its lifecycle stages through this interface:
 *    <br><br>
 *    <B>onFragmentStarted</B> : Is called from the fragment's onStart() lifecycle callback.
 *    <br>
 *    <B>onFragmentResumed</B> : Is called about 75 milliseconds after the fragment's onResume() lifecycle callback.
 *    <br>
 *    <B>onFragmentStopped</B> : Is called from the fragment's onStop() lifecycle callback.
 *    <br>
 *    <b>onFragmentDetached</b>: Is called from the fragment's onDetach() lifecycle callback.
 *    <br><br>
 *    <b>getDelegate</b>: Is queried when the fragment is attached.
 */
public interface MusicFragment$LifecycleListener {
    public void onFragmentStarted(MusicFragment<? extends MusicObject> fragment);
    public void onFragmentResumed(MusicFragment<? extends MusicObject> fragment);
    /**
     * The stop and detach calls carry no fragment, so the host cannot tell from the call alone
     * which fragment stopped or detached.
     */
    public void onFragmentStopped();
    public void onFragmentDetached();
    
    /**
     * Called in onAttach even for fragments that use a manual lifecycle.
     */
    public MusicFragment$Delegate getDelegate();
}//interface LifecycleListener
