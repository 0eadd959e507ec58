/*
 * Builds a screen section that shows music objects either as a list or as a grid, with search,
 * delete buttons and edit mode. The constructor inflates one of two delete-button stubs, takes one
 * adapter per mode from the subclass factories, and wires click, search, data-change and
 * edit-state listeners into every adapter. Loading is started through the abstract loadData, and
 * MusicService reports back through onStarted, onSucceeded and onFailed. Those callbacks act only
 * when the request id matches this view's id, and they drive the completed and loading flags and
 * the progress bar. saveState and restoreState persist that state under keys built from keyPrefix.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;

import com.airtel.ng.android.music.R;
import com.valvoria.common.external.ui.widgets.list.editable.EditStateEventsListener;
import com.valvoria.common.external.ui.widgets.list.editable.EditableListAdapter;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.MusicService$Delegate;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.ui.ViewItem;
import com.valvoria.ui.containers.scroll.EditableLazyListView;
import com.valvoria.ui.containers.scroll.PullToFilterListView;
import com.valvoria.ui.views.placeholders.ListPlaceholderView;
import com.valvoria.ui.widgets.ActionSheetButton;
import com.valvoria.ui.widgets.EditText;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Põhiklass esitusmeedia haldamiseks
 *
 * @param <D> Klassi tüüp, mida käsitletakse
 */
public abstract class AbstractGridAndListView<D extends MusicObject> extends ViewItem implements ViewTreeObserver.OnPreDrawListener, MusicService$Delegate {
    /**
     * Muutuste rakendamise delegaat
     */
    AbstractGridAndListView$EditionAwareDelegate<D> editionDelegate;

    /**
     * Loetelu "kõigi kustutamise" toiming
     */
    private ActionSheetButton deleteAllButton;

    /**
     * Loetelu kustutamise toiming
     */
    ActionSheetButton deleteButton;

    /**
     * Loetelu/võrgu vaade
     */
    protected final EditableLazyListView<D> listView;

    /**
     * Otsingu väli
     */
    EditText searchField;

    /**
     * Oleku salvestamise võtmete eesliide
     */
    protected final String keyPrefix;

    /**
     * Käsitletav muusika objekt
     */
    private final MusicObject musicObject;

    /**
     * Esitusmeedia andmete päritolu
     */
    private final MusicObject$DataSource dataSource;

    /**
     * Esitusmeedia objekti tüüp (albumid/lood/jne)
     */
    protected final MusicObject$DataType dataType;

    /**
     * Vaate laius, millest arvutatakse võrgu veerud
     */
    protected final int width;

    /**
     * Viide platseholderi vaatele
     */
    protected final ListPlaceholderView placeholderView2;

    /**
     * Passed unchanged to both adapter factories; this class only stores it.
     */
    protected final boolean selectable;

    /**
     * Kas andmete laadimine on lõpetatud
     */
    private boolean completed;

    /**
     * Lisanupu tüüp
     */
    protected final AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType;

    /**
     * Passed unchanged to both adapter factories; this class only stores it.
     */
    protected final boolean auxEnabled;

    /**
     * Filtrimise tekst
     */
    String filterText = null;

    /**
     * Kas laadimine on käimas
     */
    private boolean loading = false;

    /**
     * Kui true, siis lõpetatuse olekut ei salvestata
     */
    private boolean completionSaveDisabled = false;

    /**
     * Muusika objektide tüüp, mida käsitletakse
     */
    private MusicObject$MusicObjectType musicObjectType = null;

    /**
     * Lahtri klõpsu kuulaja
     */
    protected final AbstractGridAndListViewAdapter$OnCellItemClickListener<D> cellClickListener;

    /**
     * Andmete redigeerimise lubamine
     */
    protected final boolean editable;

    /**
     * Kujunduselementide määratlemine
     *
     * @param dataSource        Andmete allikas
     * @param dataType          Andmete objekti tüüp, mida käsitletakse
     * @param keyPrefix         Oleku salvestamise võtmete eesliide
     * @param width             Vaate laius
     * @param cellClickListener Listener, mida käivitatakse, kui üksuse lahtrit klõpsatakse
     * @param musicObject       Käsitletav kirje
     */
    public AbstractGridAndListView(Context context,
                                   MusicObject musicObject,
                                   MusicObject$DataSource dataSource,
                                   MusicObject$DataType dataType,
                                   String keyPrefix,
                                   AbstractGridAndListViewAdapter$OnCellItemClickListener<D> cellClickListener,
                                   int width,
                                   boolean editable,
                                   AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
                                   boolean auxEnabled) {
        // Same as the full constructor with selectable fixed to false.
        this(context, musicObject, dataSource, dataType, keyPrefix, cellClickListener, width, editable, auxButtonType, false, auxEnabled);
    }

    /**
     * Kujunduselementide määratlemine
     *
     * @param dataSource        Andmete allikas
     * @param dataType          Andmete objekti tüüp, mida käsitletakse
     * @param keyPrefix         Oleku salvestamise võtmete eesliide
     * @param width             Vaate laius
     * @param cellClickListener Listener, mida käivitatakse, kui üksuse lahtrit klõpsatakse
     * @param musicObject       Käsitletav kirje
     */
    public AbstractGridAndListView(Context context,
                                   MusicObject musicObject,
                                   MusicObject$DataSource dataSource,
                                   MusicObject$DataType dataType,
                                   String keyPrefix,
                                   AbstractGridAndListViewAdapter$OnCellItemClickListener<D> cellClickListener,
                                   int width,
                                   boolean editable,
                                   AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
                                   boolean selectable,
                                   boolean auxEnabled) {
        // From here on, view is the inherited root view that the ids below are looked up in.
        super(context);
        // A freshly built view counts as completed until onStarted reports a matching request, so
        // saving before any load stores true.
        this.completed = true;

        // The stub must be chosen by the same hasTwoDeleteButtons result as the button lookup
        // further down. Otherwise the ids looked up there would not exist in the inflated layout.
        ViewStub stub;
        if (hasTwoDeleteButtons()) {
            stub = (ViewStub) view.findViewById(R.id.stub_two_delete_buttons);
        } else {
            stub = (ViewStub) view.findViewById(R.id.stub_one_delete_button);
        }
        // Inflating the stub has to happen before the delete buttons are found by id.
        stub.inflate();

        // Määra muutuvad, edastatavad väärtused
        this.width = width;
        this.editable = editable;
        this.auxButtonType = auxButtonType;
        this.auxEnabled = auxEnabled;
        this.musicObject = musicObject;
        this.dataSource = dataSource;
        this.dataType = dataType;
        this.selectable = selectable;
        // This abstract call runs before any subclass constructor body, so an override must not
        // read subclass fields that are set there.
        this.musicObjectType = getMusicObjectType();
        this.editionDelegate = null;
        this.cellClickListener = cellClickListener;
        // Missing parts become NA so keys keep three segments. Example: prefix p with a source
        // named S and no type gives p.S.NA. With both missing the key is just p.
        if (this.dataSource != null && this.dataType != null) {
            this.keyPrefix = String.format("%s.%s.%s", keyPrefix, this.dataSource.name(), this.dataType.name());
        } else if (this.dataSource != null && this.dataType == null) {
            this.keyPrefix = String.format("%s.%s.NA", keyPrefix, this.dataSource.name());
        } else if (this.dataSource == null && this.dataType != null) {
            this.keyPrefix = String.format("%s.NA.%s", keyPrefix, this.dataType.name());
        } else {
            this.keyPrefix = String.format("%s", keyPrefix);
        }


        // Platseholder
        this.placeholderView2 = (ListPlaceholderView) view.findViewById(R.id.list_placeholder_view);

        // Seadista põhiloetelu
        this.listView = (EditableLazyListView<D>) view.findViewById(R.id.lazy_list_view);
        // The list needs the object type before any adapter is attached.
        this.listView.setMusicObjectType(this.musicObjectType);
        this.listView.setVisibility(View.VISIBLE);

        // Võrgu lahtrite mõõtmed teema atribuutidest
        final TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.mobile_grid_view_bkg, R.attr.grid_cell_width
                , R.attr.grid_cell_height, R.attr.grid_cell_horizontal_margin, R.attr.grid_cell_vertical_margin});

        // The attribute indexes follow the order in the int array: 0 is the background, 1 and 2
        // are the cell width and height, 3 and 4 are the horizontal and vertical margins. Any
        // missing dimension falls back to 0, and a missing background to resource id 0.
        AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec = AbstractGridAndListViewAdapter$GridViewSpec.forWidth(width,
                a.getDimensionPixelSize(1, 0), a.getDimensionPixelSize(2, 0), a.getDimensionPixelSize(3, 0),
                a.getDimensionPixelSize(4, 0), a.getResourceId(0, 0));

        // The TypedArray is released once its values have been copied into gridViewSpec.
        a.recycle();


        // Loetelu adapter
        AbstractGridAndListViewAdapter<D> listAdapter = createAdapter(context, dataSource, dataType, editable, auxButtonType, selectable, auxEnabled);
        // A subclass may return no list adapter, so only a non-null one is configured.
        // allowsMultiSelect is false unless overridden.
        if (listAdapter != null)
            listAdapter.setLoading(allowsMultiSelect());

        // Selektor joonistatakse sisu peale
        this.listView.setDrawSelectorOnTop(true);

        // Et vältida eraldaja genereerimist
        this.listView.setDividerHeight(0);
        // A zero divider height together with a null drawable leaves no gap or line between rows.
        this.listView.setDivider(null);

        // Läbipaistev selektor
        this.listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.listView.setDrawSelectorOnTop(true);

        // Klõpsukuulaja ja taust
        this.listView.setOnItemClickListener(new ListItemClickListener(this));
        // The background comes from the theme attribute, even in list mode.
        this.listView.setBackgroundResource(gridViewSpec.getBackgroundResId());

        // Redigeerimisloeteludeks
        if (listAdapter instanceof AbstractListViewAdapter) {
            // Only list adapters that extend AbstractListViewAdapter get editable support; the
            // casts rely on that class implementing both interfaces.
            this.listView.setEditableAdapter((EditableListAdapter) listAdapter);
            this.listView.setEditStateEventsListener((EditStateEventsListener)
                    listAdapter);
        }

        /* Kustutamise toimingud (Kustutamise nupp, Kustutamise nupp&Summa) */
        // Kustutamise nuppe võib olla mitu
        if (hasTwoDeleteButtons()) {
            // In two-button mode deleteButton is the one that shows a count, and deleteAllButton
            // is the extra one.
            deleteAllButton = (ActionSheetButton) view.findViewById(R.id.action_sheet_button_delete_all);
            deleteButton = (ActionSheetButton) view.findViewById(R.id.action_sheet_button_delete_with_amount);
        } else {
            // Null here tells the code below to skip the delete-all wiring.
            deleteAllButton = null;
            deleteButton = (ActionSheetButton) view.findViewById(R.id.action_sheet_button_delete);
        }
        ((View) deleteButton.getParent().getParent()).setVisibility(View.GONE);
        // Starts with the plain label; getDeleteButtonTextRes(true) gives the count variant.
        deleteButton.setText(getDeleteButtonTextRes(false));
        deleteButton.setOnClickListener(new DeleteButtonClickListener(this));
        // The first attribute is the enabled text color and the second the disabled one.
        // Delete-all below uses the same color for both states.
        deleteButton.applyStateColors(R.attr.action_sheet_delete_button_text_color, R.attr.action_sheet_delete_button_text_disabled_color);

        if (deleteAllButton != null) {
            // The same color is used for both states, so delete-all looks the same when disabled.
            deleteAllButton.applyStateColors(R.attr.footer_button_remove_all_text_color, R.attr.footer_button_remove_all_text_color);
            deleteAllButton.setOnClickListener(new DeleteAllClickListener(this));
        }

        // Lisa seadistatud kohandaja
        this.listView.setListAdapter(listAdapter);

        // Võrgu adapter
        AbstractGridAndListViewAdapter<D> mediaGridViewAdapter = createGridAdapter(context, gridViewSpec, dataSource, dataType, editable, selectable, auxButtonType, auxEnabled);
        // A subclass may return no grid adapter. resolveViewMode then throws if preferences ask
        // for GRID.
        if (mediaGridViewAdapter != null)
            mediaGridViewAdapter.setLoading(allowsMultiSelect());

        // Both adapters must be attached before resolveViewMode runs, because it checks for their
        // presence.
        this.listView.setGridAdapter(mediaGridViewAdapter);

        // Stays disabled until onPreDraw fires, which needs restoreState to have registered the
        // pre-draw listener.
        this.searchField = this.listView.addSearchField(new SearchTextWatcher(this, context));
        this.searchField.setEnabled(false);

        listView.setRecyclingEnabled(false);

        // Vaaterežiim
        listView.setViewMode(resolveViewMode(musicObjectType));

        listView.setFilterVisible(false);
        // Each adapter gets its own handler instances, which hold a reference to that adapter.
        for (AbstractGridAndListViewAdapter<D> adapter : listView.getAdapters()) {
            adapter.setDataSetChangedListener(new DataSetChangedHandler(this, adapter));
            // Redigeeri seadete muutmise sündmuskuulaja
            adapter.setEditStateListener(new EditStateChangeListener(this, context, adapter));
        }
    }

    /**
     * Tagastab objekti tüübile seadetes määratud vaaterežiimi (vaikimisi LIST).
     *
     * @param objectTypeToDisplay Kuvatav objekti tüüp
     * @return ViewMode
     */
    private PullToFilterListView.ViewMode resolveViewMode(MusicObject$MusicObjectType objectTypeToDisplay) {
        // Each case fills the string, and TRACK and any other type use LIST. Preference values are
        // matched case-insensitively; for example grid becomes GRID.
        String objectViewMode = "";
        switch (objectTypeToDisplay) {
            case ARTIST:
                objectViewMode = AppPreferences.app.player.trackRecord.getArtistViewMode();
                break;
            case ALBUM:
                objectViewMode = AppPreferences.app.player.trackRecord.getAlbumViewMode();
                break;
            case GENRE:
                objectViewMode = AppPreferences.app.player.trackRecord.getGenreViewMode();
                break;
            case PLAYLIST:
                objectViewMode = AppPreferences.app.player.trackRecord.getPlaylistViewMode();
                break;
            case CHANNEL:
                objectViewMode = AppPreferences.app.player.trackRecord.getChannelViewMode();
                break;
            case VIDEO:
                objectViewMode = AppPreferences.app.player.trackRecord.getVideoViewMode();
                break;
            case TRACK:
                objectViewMode = String.valueOf(PullToFilterListView.ViewMode.LIST);
                break;
            default:
                objectViewMode = String.valueOf(PullToFilterListView.ViewMode.LIST);
                break;
        }
        // LIST stays the result when the stored string names no ViewMode constant and valueOf
        // throws.
        PullToFilterListView.ViewMode result = PullToFilterListView.ViewMode.LIST;
        try {
            result = PullToFilterListView.ViewMode.valueOf(objectViewMode.toUpperCase(Locale.ENGLISH));
        } catch (Exception ex) {
            // Sisemine vaikimisi väärtus
        }
        // Throws instead of falling back when the chosen mode has no adapter. Because restoreState
        // calls this method again, a preference change can throw there too.
        if (result == PullToFilterListView.ViewMode.LIST && listView.getListAdapter() == null) {
            throw new IllegalStateException("Trying to create a list without an adapter!!");
        }
        if (result == PullToFilterListView.ViewMode.GRID && listView.getGridAdapter() == null) {
            throw new IllegalStateException("Trying to create a grid without an adapter!!");
        }
        return result;
    }


    /**
     * Subclasses may override to change the label. The string resource is looked up fully
     * qualified.
     */
    protected int getDeleteButtonTextRes(boolean forMultiSelect) {
        if (forMultiSelect)
            return com.airtel.ng.android.music.R.string.lbl_btn_delete_w_ammount;
        else
            return com.airtel.ng.android.music.R.string.lbl_btn_delete;
    }

    /**
     * Käsitletavate muusika objektide tüüp
     *
     * @return MusicObjectType
     */
    protected abstract MusicObject$MusicObjectType getMusicObjectType();

    /**
     * Looge uus loetelu kohandaja
     *
     * @param dataSource    Andmete allikas
     * @param dataType      Andmete objekti tüüp, mida käsitletakse
     * @param editable      Andmete redigeerimise lubamine või keelamine
     */
    protected abstract AbstractGridAndListViewAdapter<D> createAdapter(Context context
            , MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType
            , boolean selectable, boolean auxEnabled);

    /**
     * Looge võrgu kohandaja
     *
     * @param gridViewSpec  Võrgu lahtrite mõõtmed
     * @param dataSource    Andmete allikas
     * @param dataType      Andmete objekti tüüp, mida käsitletakse
     * @param editable      Andmete redigeerimise lubamine või keelamine
     */
    protected abstract AbstractGridAndListViewAdapter<D> createGridAdapter(Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec,
                                                                           MusicObject$DataSource dataSource, MusicObject$DataType dataType, boolean editable,
                                                                           boolean selectable, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType,
                                                                           boolean auxEnabled);

    /**
     * Returns null unless overridden.
     */
    protected String getEmptyMessage(Context context) {
        return null;
    }

    /**
     * Removes items whose id equals the decimal string of id from every adapter, then redraws. Any
     * Exception or OutOfMemoryError is caught and ignored, so adapters after a failing one are
     * left unchanged.
     */
    public final void setCurrentId(long id) {
        try {
            for (AbstractGridAndListViewAdapter<D> adapter : listView.getAdapters()) {
                adapter.removeItemsById(String.valueOf(id));
                adapter.notifyDataSetChanged();
            }
        } catch (OutOfMemoryError | Exception ex) {
        }
    }

    /**
     * The Bundle must not be null. When the saved state shows loading was not completed, the
     * adapter state is not restored and only loadData is called.
     */
    public void restoreState(Bundle sourceSavedInstanceState) {
        // Registering here is what later enables the search field through onPreDraw. saveState and
        // release unregister it.
        if (searchField != null) {
            searchField.getViewTreeObserver().addOnPreDrawListener(this);
        }
        // A missing key reads as false, so a bundle without this view's state triggers a fresh
        // load.
        completed = sourceSavedInstanceState.getBoolean(keyPrefix + ".mCompleted", false);
        if (!completed) {
            try {
                // Any exception thrown by loadData is swallowed, and the returned boolean is
                // ignored.
                loadData(musicObject, dataSource, dataType);
            } catch (Exception ex) {
            }
        } else {
            /* Töötlemine on lõppenud - algväärtuste taastamine */
            for (AbstractGridAndListViewAdapter<D> adapter : listView.getAdapters()) {
                // The search field is written once per adapter, so the filter of the last adapter
                // in the list ends up in it. A null adapter writes null.
                String currentFilter = null;
                if (adapter != null) {
                    adapter.restoreState(sourceSavedInstanceState);
                    currentFilter = adapter.getCurrentFilter();
                }
                if (searchField != null) {
                    this.searchField.setText(currentFilter);
                }
            }
        }
        // The view mode comes from preferences again; the saved mActiveViewMode key is not read
        // here.
        PullToFilterListView.ViewMode desiredViewMode = resolveViewMode(musicObjectType);
        this.listView.setViewMode(desiredViewMode);
    }

    /**
     * Muutuste rakendamise delegaadi määramine
     *
     * @param delegate Esindaja
     */
    public final void setEditionDelegate(AbstractGridAndListView$EditionAwareDelegate<D> delegate) {
        // Null is accepted; setEditMode then does nothing, and removeItems skips the completion
        // callback.
        this.editionDelegate = delegate;
    }

    /**
     * Subclasses start loading and report back through the MusicService callbacks with
     * getRequestId.
     */
    protected abstract boolean loadData(MusicObject musicObject, MusicObject$DataSource dataSource, MusicObject$DataType dataType);

    /**
     * Stops listening to MusicService and resets every adapter before detaching them. The search
     * field is not cleared.
     */
    public void release() {
        if (searchField != null) {
            searchField.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        // Eemalda delegaat MusicService'ist
        MusicService.removeDelegate(this);

        // Mälu vabastamine
        for (AbstractGridAndListViewAdapter<D> adapter : listView.getAdapters()) {
            // Adapters are reset before being detached, while the list still holds them.
            adapter.reset();
        }
        // After this the list has no adapter.
        listView.setAdapter(null);
        if (searchField != null) {
            searchField.hideKeyboard();
        }
    }

    /**
     * Calls with another request id are ignored, because getRequestId is this object's hash code.
     */
    @Override
    public void onStarted(int requestId) {
        // Old items are cleared so the view shows only the new request's data as it arrives.
        if (requestId == getRequestId()) {
            completed = false;
            for (AbstractGridAndListViewAdapter<D> adapter : listView.getAdapters()) {
                adapter.clearItems();
                adapter.notifyDataSetChanged();
            }
            // The loading flag and the progress bar are set together here and cleared together in
            // onSucceeded and onFailed.
            view.findViewById(R.id.progress_bar_loading).setVisibility(View.VISIBLE);
            loading = true;
        }
    }

    /**
     * Unregisters from MusicService and the search field's pre-draw listener, so a restoreState
     * call is needed to listen again.
     */
    public void saveState(Bundle destSavedInstanceState) {
        if (searchField != null) {
            searchField.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // getViewMode must be non-null here; name() is called on it without a check.
        destSavedInstanceState.putString(keyPrefix + ".mActiveViewMode", listView.getViewMode().name());
        for (AbstractGridAndListViewAdapter<D> adapter : listView.getAdapters()) {
            if (adapter != null) {
                adapter.saveState(destSavedInstanceState);
            }
        }
        // After disableCompletionSave the key is never written, so restoreState reads false and
        // reloads.
        if (!completionSaveDisabled) {
            destSavedInstanceState.putBoolean(keyPrefix + ".mCompleted", completed);
        }

        // Eemalda delegaat MusicService'ist
        MusicService.removeDelegate(this);

        if (searchField != null) {
            searchField.hideKeyboard();
        }

        // Kerimisasendi salvestamine
        View v = listView.getChildAt(0);
        // The index and the top offset of the first visible child together give the exact scroll
        // position. An empty list stores 0 for the offset.
        destSavedInstanceState.putInt(keyPrefix + ".lazyListIndex", listView.getFirstVisiblePosition());
        destSavedInstanceState.putInt(keyPrefix + ".lazyListTop", (v == null) ? 0 : v.getTop());
    }

    /**
     * Sisu muutmise režiimi määramine
     *
     * @param editMode true = muutmine
     * @param forAll   Muutmine kõigile
     * @return kas režiimi muudeti
     */
    public final boolean setEditMode(boolean editMode, boolean forAll) {
        // Editing needs both a delegate and a delete button; otherwise no adapter is touched.
        boolean canEdit;
        if (this.editionDelegate != null && this.deleteButton != null) {
            // setEditingAll runs before the loop, so isEditing in the condition below already
            // reflects this call.
            this.listView.setEditingAll(forAll);
            canEdit = true;
            for (AbstractGridAndListViewAdapter<D> adapter : listView.getAdapters()) {
                // Kui üks adapter jäetakse vahele, ei muudeta ka järgmisi
                canEdit = canEdit && (this.listView.isEditing() == editMode || adapter.isEditMode() != editMode || !forAll);
                // The delete container is shown or hidden once per adapter that passes the check.
                if (canEdit) {
                    if (editMode) {
                        adapter.setFooterKey(this, true);
                        adapter.clearFooter(this);
                        ((View) this.deleteButton.getParent().getParent()).setVisibility(View.VISIBLE);
                    } else {
                        // Leaving edit mode swaps the footer back to a spacer and hides the delete
                        // container that the constructor also hid.
                        adapter.setFooterKey(this, false);
                        adapter.addFooterSpacer(this);
                        ((View) this.deleteButton.getParent().getParent()).setVisibility(View.GONE);
                    }
                    adapter.setEditMode(editMode, forAll);

                    // The redraw happens after setEditMode so the rows pick up the new mode.
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            canEdit = false;
        }
        // The value returned is the loading flag, not canEdit.
        return loading;
    }

    /**
     * The layout has to contain the stub, list, placeholder and progress-bar ids that the
     * constructor and callbacks look up.
     */
    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.tab_based_fragment_layout, null);
    }

    /**
     * Returns null unless overridden.
     */
    protected String getFooterText(Context context) {
        return null;
    }

    /**
     * Existing items are kept, since only onStarted clears them. completed stays false, so a later
     * save makes restoreState reload.
     */
    @Override
    public void onFailed(int requestId) {
        // Matches only this view's own request, as in onStarted.
        if (requestId == getRequestId()) {
            completed = false;
            for (AbstractGridAndListViewAdapter<D> adapter : listView.getAdapters()) {
                adapter.notifyDataSetChanged();
            }
            view.findViewById(R.id.progress_bar_loading).setVisibility(View.GONE);
            loading = false;
        }
    }

    /**
     * Removes the given items from every adapter and from its selection; null removes nothing.
     */
    final void removeItems(ArrayList<D> items) {
        // A null list returns before any adapter is touched and without calling the delegate.
        if (items == null) return;
        for (AbstractGridAndListViewAdapter<D> adapter : listView.getAdapters()) {
            // Items are deselected before they are removed from each adapter.
            adapter.deselectItems(items);
            adapter.removeItems(items);
            adapter.notifyDataSetChanged();
        }
        // The delegate hears about it once, after all adapters are updated.
        if (editionDelegate != null) editionDelegate.onEditionFinished();
    }

    /**
     * Returns false unless overridden. Both adapters receive this value through setLoading in the
     * constructor.
     */
    public boolean allowsMultiSelect() {
        return false;
    }

    /**
     * On a matching request this marks the data complete, hides the progress bar, redraws every
     * adapter and clears loading.
     */
    @Override
    public void onSucceeded(int requestId) {
        if (requestId == getRequestId()) {
            completed = true;

            // Peida laadimisindikaator
            view.findViewById(R.id.progress_bar_loading).setVisibility(View.GONE);

            for (AbstractGridAndListViewAdapter<D> adapter : listView.getAdapters()) {
                adapter.notifyDataSetChanged();
            }

            // A layout pass is requested after all adapters have been notified, so list or grid
            // sizes follow the new data.
            listView.requestLayout();

            loading = false;
        }
    }

    /**
     * Kas kasutatakse kahte kustutamisnuppu (kõigi kustutamine ja kustutamine koos arvuga)
     *
     * @return true, kui nuppe on kaks
     */
    protected boolean hasTwoDeleteButtons() {
        // Returns false unless overridden. The constructor calls it twice, and both results have
        // to agree.
        return false;
    }

    /**
     * The MusicService callbacks compare against this value. A subclass that overrides it must
     * pass the same id when it starts loading.
     */
    public int getRequestId() {
        return hashCode();
    }

    /**
     * Returns the list-mode adapter whatever the current mode is; it can be null.
     */
    public final AbstractGridAndListViewAdapter<D> getListAdapter() {
        return listView.getListAdapter();
    }

    public final ArrayList<AbstractGridAndListViewAdapter<D>> getAdapters() {
        return listView.getAdapters();
    }

    /**
     * @return Aktiivse vaaterežiimi adapter
     */
    public final AbstractGridAndListViewAdapter<D> getActiveAdapter() {
        if (listView != null && listView.getViewMode() != null) {
            return listView.getViewMode() == PullToFilterListView.ViewMode.LIST ? listView.getListAdapter() : listView.getGridAdapter();
        }
        return null;
    }

    /**
     * This cannot be undone; it keeps saveState from writing the completed key.
     */
    public final void disableCompletionSave() {
        completionSaveDisabled = true;
    }

    /**
     * Tagastab filtreeritud teksti
     *
     * @return String
     */
    public final String getFilterText() {
        return filterText;
    }

    /**
     * Redraws every adapter without changing the data.
     */
    public final void notifyAdapters() {
        for (AbstractGridAndListViewAdapter<D> adapter : listView.getAdapters()) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Tagastab, kas andmete laadimine on käimas
     */
    public final boolean isLoading() {
        return loading;
    }

    /**
     * Uses the object, source and type given to the constructor and returns loadData's result.
     */
    public final boolean reloadData() {
        return loadData(musicObject, dataSource, dataType);
    }

    /**
     * Returning true lets the drawing go ahead. The listener is registered in restoreState on the
     * search field's tree.
     */
    @Override
    public boolean onPreDraw() {
        searchField.setEnabled(true);
        return true;
    }
}
