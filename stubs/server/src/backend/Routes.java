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
        put("rentals/searchs", Rentals::searchs);
        put("Rentalsz", Rentals::list);
        put("rentals/details", Rentals::details);
        put("user.Collection/index", Rentals::collect);
        put("user.foundshop/frequencys", Rentals::quota);
        put("rentals/ckan", Rentals::reveal);
        put("haves", Dicts::forms);
        put("user.rental/addDo", Rentals::post);
        put("user.Edit/index", Rentals::editForm);
        put("user.Rental/editDo", Rentals::edit);
        put("user.foundshop/index", Rentals::lead);
        put("user.types/index", Dicts::matchTags);
        put("user.foundshop/rentals", Rentals::matched);
        put("user.sc/index", History::seconds);
        put("user.Rentalsc/index", History::rentals);
        put("user.Deletes/deletes", History::deleteSeconds);
        put("user.Deletes/index", History::deleteRental);
        put("user.Story/details", History::collectedSeconds);
        put("user.Collection/details", History::collectedRentals);
        put("user.historys/index", History::revealed);

        // publishing and managing listings

        // promotion, VIP, payments, wallet

        // referral, franchise, content
    }

    private static void put(String path, Server.Handler handler) {
        TABLE.put(path, handler);
    }
}
