/*
 * Shows the launcher's app drawer as a swiping pager: the pages before the last lay out installed
 * apps in a rows-by-columns grid, and the last page shows one tile per app category whose small
 * icons open a full-screen list of that category's apps. On construction it picks the grid size
 * from the orientation, loads the app list from the shared AppLoader, and registers a listener so
 * every later list update runs the same rebuild. Each rebuild keeps a fixed order: set the grid
 * size, compute pageCount from the app count, group apps into categories, then build a new
 * PageAdapter. The adapter's constructor creates every page view up front into the shared
 * pageViews list, which the adapter then hands to the pager by position. Orientation changes
 * repeat the rebuild with the other grid, and detaching unregisters the listener.
 */
package com.torvelin.luncherioss.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvelin.luncherioss.R;
import com.torvelin.luncherioss.adapter.AppAdapter;
import com.torvelin.luncherioss.listener.CategoryListener;
import com.torvelin.luncherioss.manager.AppLoader;
import com.torvelin.luncherioss.model.AppCategory;
import com.torvelin.luncherioss.model.AppEntry;
import com.torvelin.luncherioss.model.AppItem;
import com.torvelin.luncherioss.model.AppMapper;
import com.torvelin.luncherioss.viewutil.ViewFactory;
import com.torvelin.luncherioss.util.DisplayUtil;
import com.torvelin.luncherioss.util.LayoutType;

import java.util.ArrayList;
import java.util.List;

public class AppDrawerPageOsLauncher extends ViewPager {
    /**
     * Static, so every instance of this pager shares one grid size and the latest call to
     * setPortraitGrid or setLandscapeGrid wins; pageRows times pageColumns is the number of app
     * cells on one page.
     */
    private static int pageRows;
    private static int pageColumns;
    /**
     * Current app list; stays null until the loader returns a non-empty list or the update
     * listener fires, which onConfigurationChanged checks before rebuilding.
     */
    private List<AppEntry> apps;

    /**
     * One prebuilt view per page, its index equal to the page position; cleared and refilled by
     * each PageAdapter constructor and read by instantiateItem and getItemPosition.
     */
    public List<ViewGroup> pageViews = new ArrayList<>();
    /**
     * Pages the adapter reports, app pages plus the final category page; computePageCount sets it
     * before each adapter is made because the PageAdapter constructor loops over getCount().
     */
    private int pageCount = 0;
    /**
     * Set only through setIndicator; while it is null the rebuild steps skip binding.
     */
    private PagerIndicator indicator;
    Context context;
    /**
     * Categories from the latest buildCategories call; the adapter receives this same list, so
     * tile labels and click handlers read names from it by index or by name.
     */
    private List<AppCategory> pageGroups;
    /**
     * Scratch holder for the apps of the category whose tile is being built.
     */
    List<AppItem> currentApps;
    int currentItem;
    /**
     * Kept so onDetachedFromWindow can unregister the same listener instance from the loader.
     */
    private CategoryListener updateListener;


    /**
     * Both constructors store the context used for dialogs and colors and then run the whole first
     * load.
     */
    public AppDrawerPageOsLauncher(Context context) {
        super(context);
        this.context = context;
        loadCategories(context);
    }

    public AppDrawerPageOsLauncher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadCategories(context);
    }
    /**
     * Sorts apps into buckets by exact, case-sensitive match on the category string and returns
     * the non-empty buckets as AppCategory objects in a fixed order, with the catch-all group
     * last. Example: apps tagged "Finance", "Finance" and "Weather" give two categories, Finance
     * with two apps and then the catch-all with one.
     */
    private List<AppCategory> buildCategories(List<AppEntry> apps) {
        pageGroups= new ArrayList<>();
        List<AppItem> artanddesign = new ArrayList<>();
        List<AppItem> beauty = new ArrayList<>();
        List<AppItem> business = new ArrayList<>();
        List<AppItem> communication = new ArrayList<>();
        List<AppItem> education = new ArrayList<>();
        List<AppItem> entertainment = new ArrayList<>();
        List<AppItem> finance = new ArrayList<>();
        List<AppItem> foodanddrink = new ArrayList<>();
        List<AppItem> lifestyle = new ArrayList<>();
        List<AppItem> mapsnavigation = new ArrayList<>();
        List<AppItem> medical = new ArrayList<>();
        List<AppItem> musicaudio = new ArrayList<>();
        List<AppItem> personalization = new ArrayList<>();
        List<AppItem> photography = new ArrayList<>();
        List<AppItem> productivity = new ArrayList<>();
        List<AppItem> videoplayeditor = new ArrayList<>();
        List<AppItem> social = new ArrayList<>();
        List<AppItem> games = new ArrayList<>();
        List<AppItem> others = new ArrayList<>();
        List<AppItem> allcategories = new ArrayList<>();


        for (AppEntry app : apps) {
            switch (app.getCategory()){
                case "Business":
                    // Each AppItem copies label, package, class name, icon and category from the
                    // entry, together with this view's context.
                    business.add(new AppItem(app.getLabel(),app.getPackageName(),app.getClassName(),app.getIcon(),app.getCategory(),getContext()));
                    break;
                case "Communication":
                    communication.add(new AppItem(app.getLabel(),app.getPackageName(),app.getClassName(),app.getIcon(),app.getCategory(),getContext()));
                    break;
                case "Education":
                    education.add(new AppItem(app.getLabel(),app.getPackageName(),app.getClassName(),app.getIcon(),app.getCategory(),getContext()));
                    break;
                case "Entertainment":
                    entertainment.add(new AppItem(app.getLabel(),app.getPackageName(),app.getClassName(),app.getIcon(),app.getCategory(),getContext()));
                    break;
                case "Finance":
                    finance.add(new AppItem(app.getLabel(),app.getPackageName(),app.getClassName(),app.getIcon(),app.getCategory(),getContext()));
                    break;
                case "Food & Drink":
                    foodanddrink.add(new AppItem(app.getLabel(),app.getPackageName(),app.getClassName(),app.getIcon(),app.getCategory(),getContext()));
                    break;
                case "Lifestyle":
                    lifestyle.add(new AppItem(app.getLabel(),app.getPackageName(),app.getClassName(),app.getIcon(),app.getCategory(),getContext()));
                    break;
                case "Productivity":
                    productivity.add(new AppItem(app.getLabel(),app.getPackageName(),app.getClassName(),app.getIcon(),app.getCategory(),getContext()));
                    // Logs the first productivity app each time one is added, not the app just
                    // added.
                    Log.d("list adding",productivity.get(0).getLabel());
                    break;
                // Apps tagged "Social & Communication" join the Communication bucket, so that tile
                // holds both labels.
                case "Social & Communication":
                    communication.add(new AppItem(app.getLabel(),app.getPackageName(),app.getClassName(),app.getIcon(),app.getCategory(),getContext()));
                    break;

                case "Art & Design":
                    artanddesign.add(new AppItem(app.getLabel(),app.getPackageName(),app.getClassName(),app.getIcon(),app.getCategory(),getContext()));
                    break;
                // Any category string without its own case lands in the catch-all bucket.
                default:
                    others.add(new AppItem(app.getLabel(),app.getPackageName(),app.getClassName(),app.getIcon(),app.getCategory(),getContext()));
                    break;
            }
        }


            // Only non-empty buckets become categories, so the category page never shows an empty
            // tile; the order of these checks is the tile order on that page.
            if(artanddesign.size()>0){
                pageGroups.add(new AppCategory(artanddesign,"ArtDesign",getContext()));
            }
            if(beauty.size()>0){
                pageGroups.add(new AppCategory(beauty, "Beauty",getContext()));
            }
            if(business.size()>0){
                pageGroups.add(new AppCategory(business, "Business",getContext()));
            }
            if(communication.size()>0){
                pageGroups.add(new AppCategory(communication, "Communication",getContext()));
            }
            if(education.size()>0){
                pageGroups.add(new AppCategory(education, "Education",getContext()));
            }
            if(entertainment.size()>0){
                pageGroups.add(new AppCategory(entertainment, "Entertainment",getContext()));
            }
            if(finance.size()>0){
                pageGroups.add(new AppCategory(finance, "Finance",getContext()));
            }
            if(foodanddrink.size()>0){
                pageGroups.add(new AppCategory(foodanddrink, "FoodDrink",getContext()));
            }
            if(lifestyle.size()>0){
                pageGroups.add(new AppCategory(lifestyle, "Lifestyle",getContext()));
            }
            if (mapsnavigation.size()>0){
                pageGroups.add(new AppCategory(mapsnavigation, "MapsNavigation",getContext()));
            }
            if(medical.size()>0){
                pageGroups.add(new AppCategory(medical, "Medical",getContext()));
            }
            if (musicaudio.size()>0){
                pageGroups.add(new AppCategory(musicaudio, "MusicAudio",getContext()));
            }
            if(personalization.size()>0){
                pageGroups.add(new AppCategory(personalization, "Personalization",getContext()));
            }
            if (photography.size()>0){
                pageGroups.add(new AppCategory(photography, "Photography",getContext()));
            }
            if (productivity.size()>0){
                pageGroups.add(new AppCategory(productivity, "Productivity",getContext()));
            }
            if(videoplayeditor.size()>0){
                pageGroups.add(new AppCategory(videoplayeditor, "VideoPlayersEditors",getContext()));
            }
            if(social.size()>0){
                pageGroups.add(new AppCategory(social, "Social",getContext()));
            }
            if(games.size()>0){
                pageGroups.add(new AppCategory(games, "Games",getContext()));
            }
            if(others.size()>0){
                pageGroups.add(new AppCategory(others, "mOthers",getContext()));
            }
            // Returns the field itself, so the adapter's categories list and pageGroups are one
            // list and stay index-aligned.
            return pageGroups;

    }
    /**
     * Runs the first build: does nothing in the layout editor, chooses the grid by the current
     * orientation, builds pages only when the loader returns at least one app, and always
     * registers the update listener so an initially empty drawer can fill in later.
     */
    private void loadCategories(Context context) {
        if (isInEditMode()) {
            return;
        }
        setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        // computes number of rows and columns
        int orientation = context.getResources().getConfiguration().orientation;
        // Any orientation other than portrait, including undefined, gets the landscape grid.
        boolean isPortrait = (orientation == Configuration.ORIENTATION_PORTRAIT);
        if (isPortrait) {
            setPortraitGrid();
        } else {
            setLandscapeGrid();
        }
        // initial list of apps
        List<AppEntry> initialApps = AppLoader.getAppLoader().getAllApps(context, false);
        // With an empty list apps stays null, no adapter is set and the pager shows nothing until
        // the listener delivers apps.
        if (initialApps.size() != 0) {
            apps=initialApps;
            Log.d("category on load", "nothinh"+apps.get(0).getCategory());
            // Must run before the adapter is built, since the adapter constructor sizes its page
            // loop by pageCount.
            computePageCount();
            setAdapter(new PageAdapter(buildCategories(apps)));
            // The indicator is normally still null here because setIndicator can only be called
            // after construction; setIndicator binds it later if an adapter exists by then.
            if (indicator != null) {
                if (AppLoader.getAppSettings().isDrawerShowIndicator()) {
                    indicator.setViewPager(this);
                }
            }
        }
            // rebuild the pages whenever the app list is updated
            AppLoader.getAppLoader().addUpdateListener(updateListener = new CategoryListener() {
                @Override
                public boolean onAppUpdated(List<AppEntry> activityInfoList) {
                    // Each update replaces the list and rebuilds every page and category from
                    // scratch in the same order as the first load, keeping the current grid size.
                    apps = activityInfoList;
                    Log.d("category on update", "nothing"+apps.get(0).getCategory());
                    computePageCount();
                    setAdapter(new PageAdapter(buildCategories(apps)));
                    if (indicator != null) {
                        if (AppLoader.getAppSettings().isDrawerShowIndicator()) {
                            indicator.setViewPager(AppDrawerPageOsLauncher.this);
                        }
                    }
                    return false;
                }
            });

    }
    /**
     * Opens a full-screen dialog listing the given apps in a grid; the category tiles' small icons
     * call it with the apps of the tapped category.
     */
    private void showAppDialog(List<AppItem> apps) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

//            setting layout for dialog
        dialog.setContentView(R.layout.layout_dialog_frag_oslauncher);
        // This true is replaced by the false set a few steps later, so touching outside does not
        // close the dialog.
        dialog.setCanceledOnTouchOutside(true);

//        to apply rounded background on dialog
        dialog.getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.rounded_bg_black));

//        to keep the keyboard hidden when the dialog opens
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

//        to set dimension of dialog
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The RecyclerView is looked up and filled after show(), from the content view set above.
        dialog.show();

        RecyclerView recyclerView=dialog.findViewById(R.id.rv_app);
        // Four icons per row, independent of the drawer's own column setting.
        recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        recyclerView.setAdapter(new AppAdapter(context,apps));

    }

    // app pages plus one extra page for the categories
    private void computePageCount() {
        // Example with 20 cells per page (5 rows by 4 columns) and 45 apps: the remaining count
        // goes 25, 5, -15, -35, pageCount rises to 2, 3, 4, and the loop stops at -35, giving
        // three app pages plus the category page. In general the result is ceil(apps / cells) + 1;
        // 40 apps give 3 and no apps give 1. The loop assumes a positive cell count.
        pageCount = 1;
        int remainingApps=apps.size();
        while (true) {
            remainingApps -= (pageRows * pageColumns);
            // The loop ends only once the remaining count reaches minus one full page; the first
            // test always holds when the second does.
            if (remainingApps < (pageRows * pageColumns) && remainingApps <= -(pageRows * pageColumns)) {
                return;
            }
            pageCount++;
        }
    }

    /**
     * Landscape uses the row and column settings as named and portrait swaps them, so settings of
     * 4 rows and 5 columns give 4 by 5 in landscape and 5 by 4 in portrait.
     */
    private void setLandscapeGrid() {
        pageRows = AppLoader.getAppSettings().getDrawerRowCount();
        pageColumns = AppLoader.getAppSettings().getDrawerColumnCount();
    }

    private void setPortraitGrid() {
        pageRows = AppLoader.getAppSettings().getDrawerColumnCount();
        pageColumns = AppLoader.getAppSettings().getDrawerRowCount();
    }
    /**
     * Turns an icon into a bitmap for scaling into tile buttons: a BitmapDrawable hands back its
     * own bitmap, anything else is drawn onto a new ARGB bitmap of its intrinsic size.
     */
    public Bitmap drawableToBitmap(Drawable drawableIcon) {
        Bitmap bitmap;
        if (drawableIcon instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawableIcon;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        // Drawables with no intrinsic size, such as a plain color, report a non-positive width or
        // height, so they get a 1x1 bitmap which the callers then stretch to button size.
        if (drawableIcon.getIntrinsicWidth() <= 0 || drawableIcon.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        } else {
            bitmap = Bitmap.createBitmap(drawableIcon.getIntrinsicWidth(), drawableIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable passed in, so the icon keeps these bounds after the call.
        drawableIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawableIcon.draw(canvas);
        return bitmap;
    }
    /**
     * Stores the indicator and binds it at once when pages already exist and the settings enable
     * it; otherwise binding waits for the next rebuild in the update listener.
     */
    public void setIndicator(PagerIndicator pagerIndicator) {
        indicator = pagerIndicator;
        indicator.setMode(0);
        if (getAdapter() != null) {
            if (AppLoader.getAppSettings().isDrawerShowIndicator()) {
                indicator.setViewPager(this);
            }
        }
    }
    /**
     * Starts the package's launcher activity; getLaunchIntentForPackage returns null for a package
     * with no launch intent, and that or any other failure is caught and ignored, so the tap has
     * no visible effect.
     */
    public void launchApp(String pkgName) {
        try {
            Intent launchAppIntent = getContext().getPackageManager().getLaunchIntentForPackage(pkgName);
            getContext().startActivity(launchAppIntent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds every page view eagerly in its constructor and serves them by position: positions 0
     * to getCount() - 2 are app pages and getCount() - 1 is the category page.
     */
    public class PageAdapter extends PagerAdapter {
        public PageAdapter(List<AppCategory> categories) {

            // pageViews belongs to the outer pager, so clearing it drops the previous adapter's
            // views; getItemPosition then reports those as POSITION_NONE.
            pageViews.clear();
            for (int page=0;page<getCount();page++){
                // The last position is the category page; it reuses the app page layout with the
                // cell grid hidden and fills the GridLayout inside with two tiles per row.
                if(page==getCount()-1){
                    final ViewGroup categorylayout = (ViewGroup) LayoutInflater.from(getContext())
                            .inflate(R.layout.view_app_drawer_page_inner, null);

                    final FrameLayout frameMain = categorylayout.findViewById(R.id.layouidmain);
                    CellContainer cellGroup = categorylayout.findViewById(R.id.group);
                    cellGroup.setVisibility(View.GONE);
                    final GridLayout gridMain=categorylayout.findViewById(R.id.layouid);


                    gridMain.removeAllViews();
                    gridMain.setColumnCount(2);

                    int count= categories.size();
                    Log.d("list main",String.valueOf(count));
                    // With no categories the constructor returns here; this is the last page, so
                    // the loop ends too and no category view is added.
                    if (count==0){
                        return;
                    }

                    // Rows are count / 2 + 1, so 5 categories give 3 rows holding 2, 2 and 1
                    // tiles, and an even count leaves one spare row.
                    int fullRows=count/2;

                    gridMain.setColumnCount(2);
                    gridMain.setRowCount(fullRows+1);

                    int tileRow=0;
                    int tileColumn=0;
                    for(int i=0; i<count ;i++){

                        // Tiles fill left to right and wrap after two, so the third category lands
                        // in row 1, column 0.
                        if (tileColumn==2){
                            tileRow++;
                            tileColumn=0;
                        }

                        // A fresh small grid and tile grid are made for every category, so nothing
                        // carries over between tiles.
                        final GridLayout innerGrid =new GridLayout(getContext());
                        innerGrid.removeAllViews();
                        innerGrid.setBackgroundResource(R.drawable.rounded_search_bar);

                        final GridLayout tileGrid=new GridLayout(getContext());
                        tileGrid.removeAllViews();
                        tileGrid.setBackgroundResource(R.drawable.rounded_search_bar);

                        // categories is the list returned by buildCategories, pageGroups itself, so
                        // index i names the same category in both.
                        currentApps = categories.get(i).getApps();
                        Log.d("list inner",String.valueOf(currentApps.size()));
                        int size=currentApps.size();

                        int rowIndex= 0;
                        int colIndex= 0;
                        tileGrid.setColumnCount(2);
                        tileGrid.setRowCount(2);
                        // appIndex runs to size inclusive: positions 0 to 2 get large buttons, 3
                        // adds nothing, and 4 builds the small grid. A category with 1 app gets
                        // one icon and one empty button, with 2 apps two icons and one empty
                        // button. colIndex wraps at 2, putting positions 0 and 1 in row 0 and 2
                        // and 3 in row 1.
                        for (int appIndex=0; appIndex<=size;appIndex++){
                            if (colIndex==2){
                                rowIndex++;
                                colIndex=0;
                            }

                            currentItem=appIndex;
                            // When the category has more than three apps, the fourth cell holds a
                            // smaller two-column grid with icons of the apps at positions 3 to 5
                            // that the category has. It is built once, on the pass for position 4.
                            if(currentApps.size()>3 && appIndex==4) {
                                innerGrid.setColumnCount(2);
                                innerGrid.setRowCount(3);

                                int rowIndex1 = 0;
                                int colIndex1 = 0;
                                // Takes apps at positions 3, 4 and 5 while they exist: 4 apps give
                                // one small icon, 5 give two, 6 or more give three; any further
                                // apps are reached only through the dialog.
                                for (int j = 0; j < 3 && j + 3 < size; j++) {
                                    // Small icons wrap after two per row, so the third sits at row
                                    // 1, column 0.
                                    if (j > 0 && colIndex1 == 2) {
                                        rowIndex1++;
                                        colIndex1 = 0;
                                    }

                                    final Button button = new Button(getContext());
                                    GridLayout.LayoutParams par = new GridLayout.LayoutParams();
                                    par.height = 45;
                                    par.width = 45;
                                    par.rightMargin = 5;
                                    par.leftMargin = 5;
                                    par.topMargin = 8;
                                    par.bottomMargin = 8;
                                    par.setGravity(Gravity.CENTER);
                                    par.columnSpec = GridLayout.spec(colIndex1);
                                    par.rowSpec = GridLayout.spec(rowIndex1);
                                    button.setLayoutParams(par);

                                    try {

                                        Drawable icon = currentApps.get(j + 3).getIcon();
                                        Bitmap iconBitmap = drawableToBitmap(icon);
                                        // Scaled to 40 px inside the 45 px cell set on the params
                                        // above; both values are raw pixels, not dp.
                                        iconBitmap =Bitmap.createScaledBitmap(iconBitmap, 40, 40, false);

                                        Drawable iconDrawable = new BitmapDrawable(iconBitmap);
                                        button.setBackground(iconDrawable);
                                        // The button text carries the category name, hidden by the
                                        // transparent color; the click handler reads it back to
                                        // find which category to open.
                                        button.setText(pageGroups.get(i).name);
                                        button.setTextColor(getResources().getColor(R.color.transparent));
                                        button.setFocusable(true);
                                        button.bringToFront();

                                        // button to open the category dialog
                                        button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The toast shows the category name before the
                                                // dialog opens.
                                                Toast.makeText(getContext(), button.getText().toString(), Toast.LENGTH_SHORT).show();

                                                // Looks the name up in pageGroups as it is at click
                                                // time; buildCategories gives every category a
                                                // distinct name, so the first match is the only one.
                                                for (AppCategory item : pageGroups) {
                                                    if (button.getText().toString().equals(item.name)) {
                                                        // show the apps of the matching category
                                                        showAppDialog(item.getApps());
                                                        Log.d("appdraw","time to return");
                                                        break;
                                                    } else {
                                                        Log.d("appdraw","check next");
                                                    }
                                                }
                                            }
                                        });

                                    } catch (Resources.NotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    tileGrid.removeView(tileGrid.getChildAt(3));
                                    innerGrid.addView(button);
                                    colIndex1++;
                                }

                                // The small grid is added to the tile once, after all its icons
                                // are in.
                                tileGrid.addView(innerGrid);
                            }
                            else {
                                // Large buttons use the tile's rowIndex and colIndex; when
                                // appIndex is at or past size the button gets no icon and no click
                                // handler.
                                if (appIndex<3) {
                                    final Button button = new Button(getContext());
                                    GridLayout.LayoutParams iconParams = new GridLayout.LayoutParams();
                                    iconParams.height = 100;
                                    iconParams.width = 100;
                                    iconParams.rightMargin = 20;
                                    iconParams.leftMargin = 20;
                                    iconParams.topMargin = 20;
                                    iconParams.bottomMargin = 20;
                                    iconParams.setGravity(Gravity.CENTER);
                                    iconParams.columnSpec = GridLayout.spec(colIndex);
                                    iconParams.rowSpec = GridLayout.spec(rowIndex);
                                    button.setLayoutParams(iconParams);

                                    try {
                                        if (appIndex < size) {
                                            button.setLayoutParams(iconParams);

                                            Bitmap bit = drawableToBitmap(currentApps.get(appIndex).getIcon());
                                            // Icons are drawn at 90 px inside 100 px buttons.
                                            bit = Bitmap.createScaledBitmap(bit, 90, 90, false);
                                            Drawable draw = new BitmapDrawable(bit);
                                            button.setBackground(draw);
                                            // The package name is stored as hidden button text and
                                            // read back on click to launch the app.
                                            button.setText(currentApps.get(appIndex).packageName);
                                            button.setTextColor(ContextCompat.getColor(context, R.color.transparent));

                                            button.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    launchApp(button.getText().toString());
                                                    button.setLayoutParams(iconParams);

                                                }
                                            });

                                        } else {
                                            button.setLayoutParams(iconParams);
                                        }
                                    } catch (Exception e) {

                                    }
                                    // Placeholder buttons are added as well, so a one-app tile
                                    // still has two cells and a two-app tile three.
                                    tileGrid.addView(button);
                                }
                            }
                            colIndex++;
                        }
                        GridLayout.LayoutParams scrollParams = new GridLayout.LayoutParams();
                        // Each tile sizes itself to its content.
                        scrollParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        scrollParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        scrollParams.rightMargin = 30;
                        scrollParams.leftMargin = 30;
                        scrollParams.topMargin = 30;
                        scrollParams.bottomMargin = 30;
                        scrollParams.setGravity(Gravity.CENTER);
                        // tileColumn and tileRow place this tile on the category page grid.
                        scrollParams.columnSpec = GridLayout.spec(tileColumn);
                        scrollParams.rowSpec = GridLayout.spec(tileRow);
                        tileGrid.setLayoutParams(scrollParams);
                        // Each tile is a vertical pair: the icon grid above the category name.
                        final LinearLayout tileLayout=new LinearLayout(getContext());

                        tileLayout.setOrientation(LinearLayout.VERTICAL);
                        tileLayout.removeAllViews();

                        TextView tileLabel=new TextView(getContext());
                        tileLabel.setGravity(Gravity.CENTER);
                        tileLabel.setText(pageGroups.get(i).name);

                        tileLayout.addView(tileGrid);
                        tileLayout.addView(tileLabel);

                        gridMain.addView(tileLayout);

                        tileColumn++;
                    }

                    // Added after all app pages, so its index in pageViews matches position
                    // getCount() - 1.
                    pageViews.add(categorylayout);
                }
                else {
                    final ViewGroup cellGroupOuter = (ViewGroup) LayoutInflater.from(getContext())
                            .inflate(R.layout.view_app_drawer_page_inner, null);
                    // The first child of the inflated layout is a CardView; the card setting
                    // either makes it flat and transparent or gives it the configured color, 4 dp
                    // elevation and rounded corners.
                    if (!AppLoader.getAppSettings().isDrawerShowCardView()) {
                        ((CardView) cellGroupOuter.getChildAt(0)).setCardBackgroundColor(Color.TRANSPARENT);
                        ((CardView) cellGroupOuter.getChildAt(0)).setCardElevation(0);
                    } else {
                        ((CardView) cellGroupOuter.getChildAt(0)).setCardBackgroundColor(AppLoader.getAppSettings().getDrawerCardColor());
                        ((CardView) cellGroupOuter.getChildAt(0)).setCardElevation(DisplayUtil.dpToPx(4));
                        ((CardView) cellGroupOuter.getChildAt(0)).setRadius(8.8f);
                        ((CardView) cellGroupOuter.getChildAt(0)).setPadding(2, 2, 2, 2);
                    }

                    CellContainer cellContainer = cellGroupOuter.findViewById(R.id.group);
                    // Sizes the cell grid to this page's rows and columns so each cell view can
                    // take a one-by-one span.
                    cellContainer.setGridSize(pageRows, pageColumns);

                    // Cells are visited row by row, but createCell maps them column-major, so app
                    // order runs down each column first.
                    for(int row=0;row<pageRows;row++){
                        for (int col=0;col<pageColumns;col++){
                            View cell = this.createCell(page,row,col);
                            // createCell returns null past the last app, so the final app page
                            // leaves its remaining cells empty.
                            if(cell != null){
                                CellContainer.LayoutParams params =new CellContainer.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,row,col,1,1);
                                cell.setLayoutParams(params);
                                cellContainer.addViewToGrid(cell);
                            }
                        }
                    }
                    pageViews.add(cellGroupOuter);
                }
            }

        }

        /**
         * Maps a page and cell to an app index, down each column first. Example with 5 rows and 4
         * columns: page 1, row 2, column 3 gives 3 * 5 + 2 = 17 within the page and 17 + 1 * 20 =
         * 37 overall, the 38th app.
         */
        private View createCell(int jPage, int row, int col) {
            final int count;
            final int index = (col * pageRows) + row;
            count = index + (jPage * pageRows * pageColumns);
            if (count >= apps.size()) {
                return null;
            }
            final AppEntry entry = apps.get(count);
            return ViewFactory.getItemView(getContext(), null,
                    LayoutType.DRAWER, AppMapper.toItem(entry));
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // No inflation happens here; the view was built in the constructor and is only
            // attached.
            ViewGroup layout = pageViews.get(position);
            container.addView(layout);
            return layout;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Views of an earlier adapter are gone from the cleared list, so ViewPager is told to
            // drop them.
            int index = pageViews.indexOf(object);
            if (index == -1) {
                return POSITION_NONE;
            } else {
                return index;
            }
        }

        @Override
        public int getCount() {
            // Reads the pager's pageCount at call time; each rebuild sets it just before making a
            // new adapter.
            return pageCount;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The shared loader outlives this view, so the view's listener is released with it.
        AppLoader.getAppLoader().removeUpdateListener(updateListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // apps is still null when the first load found no apps and no update has come; then there
        // is nothing to rebuild.
        if (apps == null) {
            super.onConfigurationChanged(newConfig);
            return;
        }
//        rebuild the pages for the new orientation
        if(newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE) {
                // Each orientation sets its grid, recounts pages and rebuilds categories and the
                // adapter in the same order as loadCategories; any other orientation value leaves
                // the pages as they are.
                setLandscapeGrid();
                computePageCount();
                PageAdapter adapter = new PageAdapter(buildCategories(apps));
                setAdapter(adapter);
            }
        else if (newConfig.orientation== Configuration.ORIENTATION_PORTRAIT){
            setPortraitGrid();
            computePageCount();
            PageAdapter adapter = new PageAdapter(buildCategories(apps));
            setAdapter(adapter);
        }
        super.onConfigurationChanged(newConfig);
    }
}
