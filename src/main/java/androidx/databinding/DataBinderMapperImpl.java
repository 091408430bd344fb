/*
 * Maps each data-binding layout of the app to two things: the tag its inflated root must carry,
 * and a constructor for its binding class. A static initializer fills two SparseArrays keyed by
 * layout resource id, using add. getDataBinder looks up the constructor, checks the root's tag
 * against the stored tag and then builds the binding. getLayoutId goes the other way, scanning the
 * stored tags to find a layout id. convertBrIdToString names the only BR ids the bindings use.
 * Both arrays are written only while the class loads and are read-only after that.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

/**
 * The app's data-binding layouts and their bindings, as the data binding compiler would list them:
 * each layout's root carries the tag "layout/&lt;name&gt;_0", which picks the binding to create.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Shape of a binding constructor: each BindingImpl::new in the static block is adapted to it.
     * So every listed binding class needs a constructor taking the component and the root view, in
     * that order. One lookup in FACTORIES then stands for both choosing the class and creating it.
     */
    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    /**
     * Layout id to the tag the inflated root must carry. getDataBinder compares the root's tag
     * against it, its error message cuts the prefix from it, and getLayoutId scans its values for
     * the reverse lookup.
     */
    private static final SparseArray<String> TAGS = new SparseArray<>();
    /**
     * Layout id to binding constructor, with exactly the keys of TAGS, because add is the only
     * writer and puts into both. A missing key is what makes getDataBinder return null.
     */
    private static final SparseArray<Factory> FACTORIES = new SparseArray<>();

    /**
     * Builds the tag from the name, so the name must be the layout file name its root is tagged
     * with: for "settings_item" the stored tag is "layout/settings_item_0". A second add with the
     * same layout id replaces both entries, so the later call wins.
     */
    private static void add(int layoutId, String name, Factory factory) {
        TAGS.put(layoutId, "layout/" + name + "_0");
        FACTORIES.put(layoutId, factory);
    }

    static {
        // Runs once when the class loads, so both arrays are full before any method can read them.
        // SparseArray keeps keys sorted, so the order of these calls affects neither lookups nor
        // getLayoutId's scan order. Each entry pairs a layout's generated id with its file name
        // and binding class. A wrong name here only shows up at bind time, as the
        // IllegalArgumentException in getDataBinder.
        add(com.galvimex.coreui.R.layout.common_include_error, "common_include_error",
                com.galvimex.coreui.databinding.CommonIncludeErrorBindingImpl::new);
        add(com.galvimex.coreui.R.layout.common_include_loader, "common_include_loader",
                com.galvimex.coreui.databinding.CommonIncludeLoaderBindingImpl::new);
        add(com.cylario.home.R.layout.drawer_header_list_item, "drawer_header_list_item",
                com.cylario.home.databinding.DrawerHeaderListItemBindingImpl::new);
        add(com.cylario.home.R.layout.list_item_menu_simple, "list_item_menu_simple",
                com.cylario.home.databinding.ListItemMenuSimpleBindingImpl::new);
        add(com.cylario.home.R.layout.list_item_menu_parent, "list_item_menu_parent",
                com.cylario.home.databinding.ListItemMenuParentBindingImpl::new);
        add(com.cylario.home.R.layout.list_item_menu_subitem, "list_item_menu_subitem",
                com.cylario.home.databinding.ListItemMenuSubitemBindingImpl::new);
        add(com.cylario.home.R.layout.home_top_list_item, "home_top_list_item",
                com.cylario.home.databinding.HomeTopListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_match_list_item, "home_match_list_item",
                com.cylario.home.databinding.HomeMatchListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_pre_match_list_item, "home_pre_match_list_item",
                com.cylario.home.databinding.HomePreMatchListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_matchbox_list_item, "home_matchbox_list_item",
                com.cylario.home.databinding.HomeMatchboxListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_double_news_list_item, "home_double_news_list_item",
                com.cylario.home.databinding.HomeDoubleNewsListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_triple_news_list_item, "home_triple_news_list_item",
                com.cylario.home.databinding.HomeTripleNewsListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_news_list_item, "home_news_list_item",
                com.cylario.home.databinding.HomeNewsListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_news_big_list_item, "home_news_big_list_item",
                com.cylario.home.databinding.HomeNewsBigListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_news_description_list_item, "home_news_description_list_item",
                com.cylario.home.databinding.HomeNewsDescriptionListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_video_list_item, "home_video_list_item",
                com.cylario.home.databinding.HomeVideoListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_gallery_list_item, "home_gallery_list_item",
                com.cylario.home.databinding.HomeGalleryListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_quote_list_item, "home_quote_list_item",
                com.cylario.home.databinding.HomeQuoteListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_cta_list_item, "home_cta_list_item",
                com.cylario.home.databinding.HomeCtaListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_banner_list_item, "home_banner_list_item",
                com.cylario.home.databinding.HomeBannerListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_bigbox_list_item, "home_bigbox_list_item",
                com.cylario.home.databinding.HomeBigboxListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_ad_banner_list_item, "home_ad_banner_list_item",
                com.cylario.home.databinding.HomeAdBannerListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_ad_bigbox_list_item, "home_ad_bigbox_list_item",
                com.cylario.home.databinding.HomeAdBigboxListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_social_list_item, "home_social_list_item",
                com.cylario.home.databinding.HomeSocialListItemBindingImpl::new);
        add(com.cylario.home.R.layout.home_standings_list_item, "home_standings_list_item",
                com.cylario.home.databinding.HomeStandingsListItemBindingImpl::new);
        add(com.cylario.home.R.layout.include_home_matchday_stat, "include_home_matchday_stat",
                com.cylario.home.databinding.IncludeHomeMatchdayStatBindingImpl::new);
        add(com.cylario.home.R.layout.include_home_prematch_stat, "include_home_prematch_stat",
                com.cylario.home.databinding.IncludeHomePrematchStatBindingImpl::new);
        add(com.cylario.home.R.layout.include_home_stat_title, "include_home_stat_title",
                com.cylario.home.databinding.IncludeHomeStatTitleBindingImpl::new);
        add(com.cylario.home.R.layout.include_home_pre_match_ad, "include_home_pre_match_ad",
                com.cylario.home.databinding.IncludeHomePreMatchAdBindingImpl::new);
        add(com.cylario.settings.R.layout.notification_editorial_item, "notification_editorial_item",
                com.cylario.settings.databinding.NotificationEditorialItemBindingImpl::new);
        add(com.cylario.settings.R.layout.notification_match_item, "notification_match_item",
                com.cylario.settings.databinding.NotificationMatchItemBindingImpl::new);
        add(com.cylario.settings.R.layout.settings_item, "settings_item",
                com.cylario.settings.databinding.SettingsItemBindingImpl::new);
        add(com.cylario.settings.R.layout.settings_language_item, "settings_language_item",
                com.cylario.settings.databinding.SettingsLanguageItemBindingImpl::new);
        add(com.cylario.profile.R.layout.profile_website_list_item, "profile_website_list_item",
                com.cylario.profile.databinding.ProfileWebsiteListItemBindingImpl::new);
        add(com.cylario.media.R.layout.media_footer_include, "media_footer_include",
                com.cylario.media.databinding.MediaFooterIncludeBindingImpl::new);
        add(com.cylario.profile.R.layout.profile_category_item, "profile_category_item",
                com.cylario.profile.databinding.ProfileCategoryItemBindingImpl::new);
        add(com.cylario.profile.R.layout.profile_info_item, "profile_info_item",
                com.cylario.profile.databinding.ProfileInfoItemBindingImpl::new);
        add(com.cylario.profile.R.layout.profile_delete_item, "profile_delete_item",
                com.cylario.profile.databinding.ProfileDeleteItemBindingImpl::new);
        add(com.cylario.media.R.layout.media_list_item, "media_list_item",
                com.cylario.media.databinding.MediaListItemBindingImpl::new);
        // This entry and the next reuse the binding class of media_list_item, so
        // MediaListItemBindingImpl is built over roots of three layouts. Each layout still has its
        // own tag, so a root tagged for one of them is rejected when bound under another's id.
        add(com.cylario.media.R.layout.main_video_carousel_item, "main_video_carousel_item",
                com.cylario.media.databinding.MediaListItemBindingImpl::new);
        add(com.cylario.media.R.layout.video_playlist_item, "video_playlist_item",
                com.cylario.media.databinding.MediaListItemBindingImpl::new);
        add(com.cylario.media.R.layout.main_video_list_item_top, "main_video_list_item_top",
                com.cylario.media.databinding.MainVideoListItemTopBindingImpl::new);
        add(com.cylario.media.R.layout.main_video_list_item_carousel, "main_video_list_item_carousel",
                com.cylario.media.databinding.MainVideoListItemCarouselBindingImpl::new);
        add(com.cylario.media.R.layout.match_center_video_list_item, "match_center_video_list_item",
                com.cylario.media.databinding.MatchCenterVideoListItemBindingImpl::new);
        add(com.cylario.squad.R.layout.player_list_item, "player_list_item",
                com.cylario.squad.databinding.PlayerListItemBindingImpl::new);
        add(com.cylario.squad.R.layout.players_position_list_item, "players_position_list_item",
                com.cylario.squad.databinding.PlayersPositionListItemBindingImpl::new);
        add(com.cylario.squad.R.layout.player_details_fragment_content, "player_details_fragment_content",
                com.cylario.squad.databinding.PlayerDetailsFragmentContentBindingImpl::new);
        add(com.cylario.squad.R.layout.player_stats_list_item, "player_stats_list_item",
                com.cylario.squad.databinding.PlayerStatsListItemBindingImpl::new);
        add(com.cylario.squad.R.layout.player_stats_big_list_item, "player_stats_big_list_item",
                com.cylario.squad.databinding.PlayerStatsBigListItemBindingImpl::new);
        add(com.cylario.squad.R.layout.standing_list_item, "standing_list_item",
                com.cylario.squad.databinding.StandingListItemBindingImpl::new);
        add(com.cylario.squad.R.layout.standing_header_list_item, "standing_header_list_item",
                com.cylario.squad.databinding.StandingHeaderListItemBindingImpl::new);
        add(com.cylario.squad.R.layout.match_next_list_item, "match_next_list_item",
                com.cylario.squad.databinding.MatchNextListItemBindingImpl::new);
        add(com.cylario.squad.R.layout.match_live_list_item, "match_live_list_item",
                com.cylario.squad.databinding.MatchLiveListItemBindingImpl::new);
        add(com.cylario.squad.R.layout.match_last_result_list_item, "match_last_result_list_item",
                com.cylario.squad.databinding.MatchLastResultListItemBindingImpl::new);
        add(com.cylario.squad.R.layout.match_result_list_item, "match_result_list_item",
                com.cylario.squad.databinding.MatchResultListItemBindingImpl::new);
        add(com.cylario.squad.R.layout.list_item_match_event, "list_item_match_event",
                com.cylario.squad.databinding.ListItemMatchEventBindingImpl::new);
        add(com.cylario.squad.R.layout.match_center_highlights_title_item, "match_center_highlights_title_item",
                com.cylario.squad.databinding.MatchCenterHighlightsTitleItemBindingImpl::new);
        add(com.cylario.squad.R.layout.match_center_highlights_basic_item, "match_center_highlights_basic_item",
                com.cylario.squad.databinding.MatchCenterHighlightsBasicItemBindingImpl::new);
        add(com.cylario.squad.R.layout.match_center_highlights_sub_item, "match_center_highlights_sub_item",
                com.cylario.squad.databinding.MatchCenterHighlightsSubItemBindingImpl::new);
        add(com.cylario.squad.R.layout.match_center_info_item, "match_center_info_item",
                com.cylario.squad.databinding.MatchCenterInfoItemBindingImpl::new);
        add(com.cylario.squad.R.layout.match_center_map_item, "match_center_map_item",
                com.cylario.squad.databinding.MatchCenterMapItemBindingImpl::new);
        add(com.cylario.squad.R.layout.match_center_lineups_title_item, "match_center_lineups_title_item",
                com.cylario.squad.databinding.MatchCenterLineupsTitleItemBindingImpl::new);
        add(com.cylario.squad.R.layout.match_center_lineups_field_item, "match_center_lineups_field_item",
                com.cylario.squad.databinding.MatchCenterLineupsFieldItemBindingImpl::new);
        add(com.cylario.squad.R.layout.match_center_lineups_players_list_item, "match_center_lineups_players_list_item",
                com.cylario.squad.databinding.MatchCenterLineupsPlayersListItemBindingImpl::new);
        add(com.cylario.squad.R.layout.match_center_media_item, "match_center_media_item",
                com.cylario.squad.databinding.MatchCenterMediaItemBindingImpl::new);
        add(com.cylario.squad.R.layout.match_center_results_title_item, "match_center_results_title_item",
                com.cylario.squad.databinding.MatchCenterResultsTitleItemBindingImpl::new);
        add(com.cylario.squad.R.layout.match_center_results_list_item, "match_center_results_list_item",
                com.cylario.squad.databinding.MatchCenterResultsListItemBindingImpl::new);
        add(com.cylario.squad.R.layout.match_center_stats_tackles_item, "match_center_stats_tackles_item",
                com.cylario.squad.databinding.MatchCenterStatsTacklesItemBindingImpl::new);
        add(com.cylario.squad.R.layout.man_of_match_player_item, "man_of_match_player_item",
                com.cylario.squad.databinding.ManOfMatchPlayerItemBindingImpl::new);
    }

    /**
     * Checks run in this order: an unknown id returns null before the view is touched, then a
     * missing tag throws, then a wrong tag throws. Only a root whose tag matches exactly reaches
     * the factory.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = FACTORIES.get(layoutId);
        // An id never registered through add is answered with null rather than an exception.
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        // A root with no tag at all fails here, so the equals below never sees null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The stored String's equals is called with the tag object, so a tag that is not a String
        // never matches. For the settings_item id, the tag "layout/settings_item_0" passes and
        // "layout/settings_language_item_0" fails.
        if (!TAGS.get(layoutId).equals(tag)) {
            // substring(7) drops the seven characters of "layout/", so for the settings_item entry
            // the message names "settings_item_0".
            throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId).substring(7) + " is invalid. Received: " + tag);
        }
        // The view becomes the binding's root; component is passed through unchanged.
        return factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a merge root.
        return null;
    }

    /**
     * Reverse of TAGS: returns the layout id whose stored tag equals the given tag exactly. Each
     * call does a linear scan over all 69 entries in ascending layout id order. For example,
     * "layout/settings_item_0" returns the settings_item id.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag != null) {
            for (int i = 0; i < TAGS.size(); i++) {
                if (TAGS.valueAt(i).equals(tag)) {
                    return TAGS.keyAt(i);
                }
            }
        }
        // Returns 0 for a null tag or one no entry holds, such as a name without the "_0" suffix.
        // Android never assigns 0 as a resource id, so it cannot be mistaken for a layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // BR.item from the components module maps to "item". 0, which data binding uses for
        // BR._all, maps to "_all". Any other id gives null.
        return localId == com.galvimex.components.BR.item ? "item" : localId == 0 ? "_all" : null;
    }
}
