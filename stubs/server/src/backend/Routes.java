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
        put("user.login/ajaxCode", Users::sendCode);
        put("user.login/login", Users::login);
        put("user.login/wechatLogin", Users::wechatLogin);
        put("user.login/wechatBang", Users::wechatBind);
        put("user.login/reg", Users::register);
        put("user.login/types", Users::chooseType);
        put("user.login/intention", Users::intentions);
        put("user.login/userIntention", Users::chooseIntention);
        put("user.login/logout", Users::logout);
        put("user.login/pass", Users::resetPassword);
        put("user.Password/index", Users::changePassword);
        put("user.Identity/replace", Users::checkPhone);
        put("user.Identity/binding", Users::bindPhone);
        put("user.Identity/identity", Users::profile);
        put("user.Identity/personal", Users::editProfile);
        put("user.Identity/index", Users::verify);
        put("user.vip/headimg", Users::avatar);
        put("user.message/index", Messages::list);
        put("user.Setup/index", Settings::setup);
        put("user.functional/index", Settings::feedbackTypes);
        put("user.functional/functional", Settings::feedback);

        // shops for transfer, search
        put("seconds/details", Shops::details);
        put("user.Story/follow", Shops::follow);
        put("user.foundshop/frequency", Shops::viewsLeft);
        put("seconds/ckan", Shops::contact);
        put("user.homepage/index", Shops::homepage);
        put("user.shop/seconds", Shops::publisherShops);
        put("user.msg/rental", Shops::publisherDemands);
        put("hot", Search::hotWords);
        put("mo", Search::suggestions);
        put("evaluate/search", Search::praise);
        put("user.Story/story", Search::stories);

        // demands, matching, history and favourites
        put("rentals/searchs", Rentals::searchs);
        put("Rentalsz", Rentals::list);
        put("rentals/details", Rentals::details);
        put("user.Collection/index", Rentals::collect);
        put("user.foundshop/frequencys", Rentals::quota);
        put("rentals/ckan", Rentals::reveal);
        put("user.rental/addDo", Rentals::post);
        put("user.Edit/index", Rentals::editForm);
        put("user.Rental/editDo", Rentals::edit);
        put("user.foundshop/index", Rentals::lead);
        put("user.types/index", Matching::tags);
        put("user.foundshop/rentals", Rentals::matched);
        put("user.sc/index", History::seconds);
        put("user.Rentalsc/index", History::rentals);
        put("user.Deletes/deletes", History::deleteSeconds);
        put("user.Deletes/index", History::deleteRental);
        put("user.Story/details", History::collectedSeconds);
        put("user.Collection/details", History::collectedRentals);
        put("user.historys/index", History::revealed);

        // publishing and managing listings
        put("haves", Publish::forms);
        put("user.foundshop/addDo", Publish::add);
        put("user.Edit/edit", Publish::editForm);
        put("user.Edit/editDo", Publish::edit);
        put("user.refresh/indexs", r -> MyListings.refresh(r, "seconds"));
        put("user.refresh/onekeys", r -> MyListings.refreshAll(r, "seconds"));
        put("user.refresh/zshangs", r -> MyListings.takeDown(r, "seconds"));
        put("user.refund/index", r -> MyListings.refund(r, "seconds"));
        put("user.refresh/speeds", r -> MyListings.progress(r, "seconds"));
        put("user.shop/index", r -> MyListings.published(r, "seconds"));
        put("user.shan/index", r -> MyListings.delete(r, "seconds"));
        put("user.record/index", MyListings::reviews);
        put("user.refresh/index", r -> MyListings.refresh(r, "rentals"));
        put("user.refresh/onekey", r -> MyListings.refreshAll(r, "rentals"));
        put("user.refresh/zshang", r -> MyListings.takeDown(r, "rentals"));
        put("user.refund/refunds", r -> MyListings.refund(r, "rentals"));
        put("user.refresh/speed", r -> MyListings.progress(r, "rentals"));
        put("user.msg/index", r -> MyListings.published(r, "rentals"));
        put("user.shan/delete", r -> MyListings.delete(r, "rentals"));

        // promotion, VIP, payments, wallet
        put("user.pay/index", Promotion::vipPlans);
        put("user.pay/pay", Orders::vipOrder);
        put("user.pay/payments", Orders::vipPay);
        put("user.pay/paylist", Orders::vipHistory);
        put("user.shoplist/index", Promotion::shopListing);
        put("user.shoplist/rental", Promotion::demandListing);
        put("user.jz/index", Promotion::shopPackages);
        put("user.jz/pays", Orders::shopOrder);
        put("user.payment/index", Orders::shopPay);
        put("Wxpay/wpays", Orders::anxuanOrder);
        put("user.pay/apayment", Orders::anxuanPay);
        put("user.jz/zp", Promotion::demandPackages);
        put("user.jz/zppays", Orders::demandOrder);
        put("user.Spay/index", Orders::swappedPay);
        put("user.Conversion/index", Promotion::shopConversions);
        put("user.Conversion/conversion", Promotion::demandConversions);
        put("user.Conversion/zzhuan", Promotion::convert);
        put("user.Conversion/zhuanz", Promotion::convert);
        put("user.Course/index", Promotion::courses);
        put("user.Course/details", Promotion::courseDetails);
        put("user.course/course", Orders::courseOrder);
        put("user.Coursepay/index", Orders::swappedPay);
        put("user.course/coursemx", Orders::courseHistory);
        put("user.bank/bank", Wallet::cardList);
        put("user.bank/index", Wallet::saveCard);
        put("user.bank/xgbank", Wallet::saveCard);
        put("user.bank/scbank", Wallet::deleteCard);
        put("user.Balance/index", Wallet::withdraw);
        put("user.Balance/balance", Wallet::bills);
        put("user.Balance/details", Wallet::billDetails);
        put("user.Identity/consumption", Wallet::expenses);
        put("user.Identity/paymentss", Wallet::checkPassword);
        put("user.Identity/oneself", Wallet::checkIdentity);
        put("user.Identity/payments", Wallet::setPassword);
        put("user.rebate/index", Wallet::rebates);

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
        put("user.Story/index", Content::story);
    }

    private static void put(String path, Server.Handler handler) {
        TABLE.put(path, handler);
    }
}
