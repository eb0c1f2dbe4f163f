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
        put("haves", Publish::forms);
        put("user.foundshop/addDo", Publish::add);
        put("user.Edit/edit", Publish::editForm);
        put("user.Edit/editDo", Publish::edit);
        put("user.shop/seconds", MyListings::seconds);
        put("user.refresh/indexs", r -> MyListings.refresh(r, "seconds"));
        put("user.refresh/onekeys", r -> MyListings.refreshAll(r, "seconds"));
        put("user.refresh/zshangs", r -> MyListings.takeDown(r, "seconds"));
        put("user.refund/index", r -> MyListings.refund(r, "seconds"));
        put("user.refresh/speeds", r -> MyListings.progress(r, "seconds"));
        put("user.shop/index", r -> MyListings.published(r, "seconds"));
        put("user.shan/index", r -> MyListings.delete(r, "seconds"));
        put("user.record/index", MyListings::reviews);
        put("user.msg/rental", MyListings::rentals);
        put("user.refresh/index", r -> MyListings.refresh(r, "rentals"));
        put("user.refresh/onekey", r -> MyListings.refreshAll(r, "rentals"));
        put("user.refresh/zshang", r -> MyListings.takeDown(r, "rentals"));
        put("user.refund/refunds", r -> MyListings.refund(r, "rentals"));
        put("user.refresh/speed", r -> MyListings.progress(r, "rentals"));
        put("user.msg/index", r -> MyListings.published(r, "rentals"));
        put("user.shan/delete", r -> MyListings.delete(r, "rentals"));

        // promotion, VIP, payments, wallet

        // referral, franchise, content
    }

    private static void put(String path, Server.Handler handler) {
        TABLE.put(path, handler);
    }
}
