// Backend stand-in: the app's server can't be had; the table of app paths (exact, case-sensitive;
// a leading slash is dropped before lookup) and the handler answering each.
package backend;

import java.util.HashMap;
import java.util.Map;

final class Routes {

    private Routes() {
    }

    static final Map<String, Server.Handler> TABLE = new HashMap<>();

    static {
        // the start and the main tabs
        put("remen", Places::hotCities);
        put("home", Home::home);
        put("random", Home::random);
        put("user.apk/index", Home::version);
        put("user.index/index", Users::mine);
        put("user.message/message", Messages::summary);
        put("user.fwsc/index", Content::serviceCentre);
        put("seconds/searchs", Seconds::searchs);
        put("Secondsz", Seconds::list);
        put("user.foundshop/img", Uploads::image);
        put("user.shangs/uploads", Uploads::media);
        // accounts and profile

        // shops for transfer, search

        // demands, matching, history and favourites

        // publishing and managing listings

        // promotion, VIP, payments, wallet

        // referral, franchise, content
        put("user.tui/index", Franchise::posters);
        put("user.rem/index", Franchise::poster);
        put("user.rems/xiaji", Franchise::fans);
        put("user.Franchisee/details", Franchise::levels);
        put("user.Franchisee/index", Franchise::apply);
        put("user.Franchisee/Franchisee", Franchise::dashboard);
        put("user.myteam/index", Franchise::team);
        put("user.rebate/rebate", Franchise::income);
        put("user.Franchisee/certificate", Franchise::commissions);
        put("user.frozen/index", Franchise::margins);
        put("user.frozen/frozen", Franchise::margins);
        put("Secondsza", Franchise::platform);
        put("user.team/index", Franchise::teamSeconds);
        put("user.teamz/index", Franchise::teamRentals);
        put("user.certificate/certificate", Franchise::certificate);
        put("user.certificate/index", Franchise::sign);
        put("user.certificate/beizhu", Franchise::remark);
        put("user.certificate/xiangqin", Franchise::remarks);
        put("homes", Content::guideCategories);
        put("newss", Content::guides);
        put("user.xw/xw", Content::headlines);
        put("evaluate/evaluate", Content::praise);
        put("evaluate/search", Content::searchPraise);
        put("user.Story/story", Content::stories);
        put("user.Story/index", Content::story);
    }

    private static void put(String path, Server.Handler handler) {
        TABLE.put(path, handler);
    }
}
