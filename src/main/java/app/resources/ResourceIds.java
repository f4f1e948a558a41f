package app.resources;

/** View ids the code reaches through this class; the values are aapt's. */
public final class ResourceIds {
    private ResourceIds() {
    }

    // study-profile (issues 9, 10)
    public static final int badge = normeno.words.R.id.badge;
    public static final int badges = normeno.words.R.id.badges;
    public static final int btn_try_again = normeno.words.R.id.btn_try_again;
    public static final int common_toolbar = normeno.words.R.id.common_toolbar;
    public static final int count = normeno.words.R.id.count;
    public static final int cross = normeno.words.R.id.cross;
    public static final int crystal_count = normeno.words.R.id.crystal_count;
    public static final int crystal_image = normeno.words.R.id.crystal_image;
    public static final int crystal_view = normeno.words.R.id.crystal_view;
    public static final int date = normeno.words.R.id.date;
    public static final int description = normeno.words.R.id.description;
    public static final int details = normeno.words.R.id.details;
    public static final int divider = normeno.words.R.id.divider;
    public static final int divier = normeno.words.R.id.divier;
    public static final int dummy_divider = normeno.words.R.id.dummy_divider;
    public static final int empty_place_holder = normeno.words.R.id.empty_place_holder;
    public static final int empty_state_text = normeno.words.R.id.empty_state_text;
    public static final int error_msg = normeno.words.R.id.error_msg;
    public static final int html_text = normeno.words.R.id.html_text;
    public static final int image_guide = normeno.words.R.id.image_guide;
    public static final int image_view = normeno.words.R.id.image_view;
    public static final int img = normeno.words.R.id.img;
    public static final int learning_toolbar = normeno.words.R.id.learning_toolbar;
    public static final int loader = normeno.words.R.id.loader;
    public static final int mainList = normeno.words.R.id.mainList;
    public static final int main_list = normeno.words.R.id.main_list;
    public static final int name = normeno.words.R.id.name;
    public static final int next_article_title = normeno.words.R.id.next_article_title;
    public static final int next_up = normeno.words.R.id.next_up;
    public static final int open_crystal_info = normeno.words.R.id.open_crystal_info;
    public static final int position = normeno.words.R.id.position;
    public static final int pro = normeno.words.R.id.pro;
    public static final int progress_bar = normeno.words.R.id.progress_bar;
    public static final int progress_level = normeno.words.R.id.progress_level;
    public static final int retry_button = normeno.words.R.id.retry_button;
    public static final int right_arrow = normeno.words.R.id.right_arrow;
    public static final int score = normeno.words.R.id.score;
    public static final int scroll_view = normeno.words.R.id.scroll_view;
    public static final int share_view = normeno.words.R.id.share_view;
    public static final int sub_title = normeno.words.R.id.sub_title;
    public static final int tab_tablayout = normeno.words.R.id.tab_tablayout;
    public static final int tab_viewpager = normeno.words.R.id.tab_viewpager;
    public static final int title = normeno.words.R.id.title;
    public static final int title_tv = normeno.words.R.id.title_tv;
    public static final int toolbar = normeno.words.R.id.toolbar;
    public static final int top_constraint_layout = normeno.words.R.id.top_constraint_layout;
    public static final int up_next_button = normeno.words.R.id.up_next_button;
    public static final int web_view = normeno.words.R.id.web_view;
    public static final int xp = normeno.words.R.id.xp;
}
