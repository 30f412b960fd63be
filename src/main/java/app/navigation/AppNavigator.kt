/*
 * AppNavigator turns each route call from the feature modules' interfaces into a call on helpers
 * inherited from BaseNavigator, passing a numeric destination and an argument bundle. Calls
 * without a list item go through navigate or navigateWithExtras. Calls with a clicked ListItem
 * cast its item to the expected type, pull out ids or objects, and hand them as key/value pairs to
 * navigateFromItem. The `...PendingIntent` methods navigate nowhere; they return what
 * pendingIntent builds for a named target. The class keeps no state of its own, and several
 * methods from different interfaces share one destination and one set of argument keys.
 */
package app.navigation

import accesscard.AccessCardProvider
import accessroutes.AccessRoutes
import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.fragment.FragmentNavigator
import bookingroutes.BookingRoutes
import calendar.InvitationListAdapter
import calendar.ReservationListAdapter
import calendarroutes.CalendarRoutes
import canteen.CanteenItem
import canteenroutes.CanteenRoutes
import chatroutes.ChatRoutes
import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_booking.data.json.response.Booking
import com.mitanix.component_gallery.domain.entity.Gallery
import common.DashboardType
import common.ListItem
import dashboard.ContentBlock
import dashboard.DashboardItem
import dashboardroutes.DashboardRoutes
import deeplink.pendingIntent
import event.EventItem
import eventroutes.EventRoutes
import forum.ForumItemType
import forum.ForumListEntry
import forum.ForumListType
import forumroutes.ForumRoutes
import guide.GuideItem
import guide.PlaceItem
import json.GalleryJsonMapper
import menuroutes.MenuRoutes
import navigator.BaseNavigator
import org.joda.time.MutableInterval
import org.koin.core.component.KoinComponent
import parking.LicensePlate
import parking.ParkingReservation
import parkingroutes.ParkingRoutes
import poll.PollListAdapter
import pollroutes.PollRoutes
import profileroutes.ProfileRoutes
import reservation.Product
import reservation.ProductReservationItem
import reservationroutes.ReservationRoutes
import servicesroutes.ServicesRoutes
import supportroutes.SupportRoutes

/**
 * Single navigator that serves the route interfaces of all feature modules.
 */
class AppNavigator : BaseNavigator(), KoinComponent,
    NavigationRoutes,
    DashboardRoutes,
    ProfileRoutes,
    CalendarRoutes,
    ChatRoutes,
    ServicesRoutes,
    ReservationRoutes,
    CanteenRoutes,
    EventRoutes,
    ForumRoutes,
    AccessRoutes,
    BookingRoutes,
    DirectionRoutes,
    MenuRoutes,
    ParkingRoutes,
    PollRoutes,
    SupportRoutes
{
    // Passes no argument bundle, only the caller's transition extras, which may themselves be
    // null.
    override fun openOverview(extras: FragmentNavigator.Extras?) { navigateWithExtras(66, null, extras) }
    // The nullable cast means a null ListItem, a null item or a null id all give placeId 0L; for
    // example, openRetailer(null) sends placeId = 0L. A non-null item of another type still throws
    // ClassCastException.
    override fun openRetailer(item: ListItem?) { navigate(40, bundleOf("placeId" to ((item?.item as DashboardItem.Place?)?.id ?: 0L))) }
    override fun openHomeScreen() { navigate(21) }
    // Returns the result of pendingIntent for the "eventDetail" target. The id is stored under
    // "eventItemId", the same key that openEventItem and openEventDetail use for in-app
    // navigation.
    override fun openEventDetailPendingIntent(context: Context, eventItemId: Long) = pendingIntent(context, "eventDetail", bundleOf("eventItemId" to eventItemId))
    override fun openRewards() { navigate(1503) }
    // The item must hold a Product. Any other type throws ClassCastException before
    // navigateFromItem is reached.
    override fun openReservationProduct(reservationProduct: ListItem) { navigateFromItem(1300, reservationProduct, "productId" to (reservationProduct.item as Product).id) }
    // A null reservationId is still put into the bundle, so the destination finds the key present
    // with a null value.
    override fun openProductReservation(productId: Long, reservationId: Long?) { navigate(1305, bundleOf("productId" to productId, "reservationId" to reservationId)) }
    override fun openFeedback() { navigate(57) }
    override fun openForumOverview() { navigate(702) }
    override fun openMessages() { navigate(904) }
    override fun openParkingList() { navigate(1802) }
    // openTaskList and openTaskOverview use the same destination, and none of the three sends
    // arguments.
    override fun openTasks() { navigate(25) }
    override fun openAccountSettings() { navigate(306) }
    // openAccount reaches the same destination 500 without a bundle, so that screen is opened both
    // with and without "userEmail".
    override fun openUserAccount(userEmail: String) { navigate(500, bundleOf("userEmail" to userEmail)) }
    override fun openLicensePlates() { navigate(62) }
    override fun openParkingHistory() { navigate(1803) }
    // forumItemType is sent as its toString() text, not as the value itself. openForumListItem,
    // openForumItem and openForumDetail do the same, so every receiver reads a String under
    // "forumItemType".
    override fun openForumDetailPendingIntent(context: Context, forumItemType: ForumItemType, forumItemId: Long) = pendingIntent(context, "forumDetail", bundleOf("forumItemId" to forumItemId, "forumItemType" to forumItemType.toString()))
    // The `!!` throws NullPointerException when the canteen's id is null, and the cast throws if
    // the item is not a DashboardItem.Canteen.
    override fun openCanteen(canteen: ListItem) { navigateFromItem(17, canteen, "canteenItemId" to (canteen.item as DashboardItem.Canteen).id!!) }
    // Here the item is cast to Company and sent to 600. openCompanyDetail instead casts to
    // DashboardItem.Company and targets 15; both pass floorId unchanged.
    override fun openCompanyFloor(company: ListItem, floorId: Long) { navigateFromItem(600, company, "companyId" to (company.item as Company).id, "floorId" to floorId) }
    override fun openAssistant(extras: FragmentNavigator.Extras?) { navigate(37, extras = extras) }
    override fun openServices() { navigate(1101) }
    override fun openNavigation() { navigate(51) }
    // Booking ids are Strings here, unlike the Long ids used by most other destinations.
    override fun openBookingById(bookingId: String) { navigate(2003, bundleOf("bookingId" to bookingId)) }
    override fun openSeatBooking() { navigate(76) }
    // openPopupDashboard sets the same "showPopup" flag but goes to destination 6 instead.
    override fun openPopupSettings() { navigate(9, bundleOf("showPopup" to true)) }
    override fun openServiceList() { navigate(1100) }
    // The whole poll object goes into the bundle under "pollItem". bundleOf throws
    // IllegalArgumentException for value types it cannot store.
    override fun openPollDetail(poll: ListItem) { navigateFromItem(1900, poll, "pollItem" to (poll.item as PollListAdapter.PollAdapterItem.PollItem).poll) }
    override fun openTaskList() { navigate(25) }
    override fun openHome() { navigate(21) }
    override fun openReservationHistory() { navigate(1310) }
    // Fixes the provider to AccessCardProvider.hid and sets preventClosingDialog to true.
    // openAccessCardPrompt reaches the same destination 61 with no provider and the flag false.
    override fun openAccessCardAddPrompt() { navigate(61, bundleOf("cardProvider" to AccessCardProvider.hid, "preventClosingDialog" to true)) }
    // The provider itself is bundled under "cardProvider", the key also used by
    // openAccessCardTransfer and openAccessCardConfirm.
    override fun openAccessCardDetail(accessCardProvider: AccessCardProvider, extras: FragmentNavigator.Extras?) { navigateWithExtras(60, bundleOf("cardProvider" to accessCardProvider), extras) }
    override fun openProfileSummary() { navigate(310, bundleOf("showActionButtons" to false)) }
    // Uses the same "dashboard" target as openDashboardPendingIntent but adds
    // "cancelReservationId". A null id is still stored as a null entry.
    override fun openCancelReservationPendingIntent(context: Context, reservationId: Long?) = pendingIntent(context, "dashboard", bundleOf("cancelReservationId" to reservationId))
    override fun openProductReservationEdit(productId: Long, reservationId: Long) { navigate(1309, bundleOf("productId" to productId, "reservationId" to reservationId)) }
    override fun openPlaceDetail(place: ListItem) { navigateFromItem(1410, place, "placeId" to (place.item as PlaceItem).id) }
    override fun openDirectory() { navigate(406) }
    override fun openMap() { navigate(202) }
    override fun openMainMenu() { navigate(2131362495) }
    override fun openGuideOverview() { navigate(1409, bundleOf("showActionButtons" to false)) }
    override fun openGuideDetail(guide: ListItem) { navigateFromItem(39, guide, "guideItemId" to (guide.item as GuideItem).id) }
    // The reservation travels as a JSON string under "reservationItem" together with the edit
    // flag. openReservationForm sends the same two keys to 1304.
    override fun openReservationSummary(reservationJson: String, reservationEdit: Boolean) { navigate(1306, bundleOf("reservationItem" to reservationJson, "reservationEdit" to reservationEdit)) }
    override fun openBookingList() { navigate(2005) }
    override fun openCompany(companyId: Long) { navigate(1200, bundleOf("companyId" to companyId)) }
    override fun openSupport() { navigate(400) }
    override fun openParkingSettings() { navigate(1804) }
    override fun openAccount() { navigate(500) }
    override fun openAbout() { navigate(83) }
    override fun openAppSettings() { navigate(80) }
    override fun openRewardList() { navigate(1501) }

    // When the reservation has no product, productId falls back to 0L. For example, a reservation
    // with id 12 and no product sends productId 0L and reservationId 12. The item is cast once per
    // key.
    override fun openDashboardProductReservation(productReservation: ListItem) {
        navigateFromItem(
            28, productReservation,
            "productId" to ((productReservation.item as DashboardItem.ProductReservation).reservation.product?.id ?: 0L),
            "reservationId" to (productReservation.item as DashboardItem.ProductReservation).reservation.id
        )
    }

    override fun openGuideList() { navigate(1406) }
    override fun openProfileEdit() { navigate(303) }
    override fun openAccountSecurity() { navigate(503) }
    override fun openReservationCalendar() { navigate(1303) }
    // Same destination 72 and same key as openParkingReservationDetail; the reservation object
    // itself is bundled.
    override fun openParkingReservation(parkingReservation: ParkingReservation) { navigate(72, bundleOf("parkingReservation" to parkingReservation)) }
    override fun openForum() { navigate(33) }
    override fun openDocuments() { navigate(44) }
    override fun openAlerts() { navigate(79) }
    override fun openForumSettings() { navigate(909) }
    // The plate id is a String and reaches the "licensePlateDetail" target under "licensePlateId".
    override fun openLicensePlateDetailPendingIntent(context: Context, licensePlateId: String) = pendingIntent(context, "licensePlateDetail", bundleOf("licensePlateId" to licensePlateId))
    // Identical to openHomePendingIntent and openDashboardBackPendingIntent: the "dashboard"
    // target with no extra arguments.
    override fun openDashboardPendingIntent(context: Context) = pendingIntent(context, "dashboard")
    override fun openSupportTickets() { navigate(403) }
    override fun openInvitations() { navigate(42) }
    // openLicensePlates reaches the same destination 62 with nothing. This call adds the plate,
    // stored as a null entry when absent, and the preselectActive flag.
    override fun openLicensePlateSelection(licensePlate: LicensePlate?, preselectActive: Boolean) { navigate(62, bundleOf("licensePlate" to licensePlate, "preselectActive" to preselectActive)) }
    override fun openPreferences() { navigate(309) }
    override fun openForumTopics() { navigate(701) }
    override fun openUserPrompt(userEmail: String) { navigate(302, bundleOf("userEmail" to userEmail)) }
    // A null uuid is still written under "ssoUuidResult".
    override fun openSsoResult(uuid: String?) { navigate(5, bundleOf("ssoUuidResult" to uuid)) }
    override fun openNewInvitation() { navigate(42) }
    // Reaches 63 like openParkingReservations, but through navigateFromItem, with the
    // ParkingReservation unwrapped from the dashboard item.
    override fun openDashboardParkingReservation(parkingReservation: ListItem) { navigateFromItem(63, parkingReservation, "parkingReservation" to (parkingReservation.item as DashboardItem.ParkingReservation).parkingReservation) }
    override fun openTaskOverview() { navigate(25) }
    override fun openSubscriptions() { navigate(308) }
    override fun openCameraScan() { navigate(67) }
    // Same "dashboard" target, with "openMenu" set to true.
    override fun openDashboardWithMenuPendingIntent(context: Context) = pendingIntent(context, "dashboard", bundleOf("openMenu" to true))
    // openWebPage, openWebPageTarget and openWebLink all send a non-null webUrl to 70. openWebUrl
    // uses destination 74 and accepts a null URL.
    override fun openWebPage(webUrl: String) { navigate(70, bundleOf("webUrl" to webUrl)) }
    override fun openWebUrl(url: String?) { navigate(74, bundleOf("webUrl" to url)) }
    override fun openGuestInvitation() { navigate(42) }
    // Both values come from one ForumListEntry: its type as toString() text and its id.
    override fun openForumListItem(forumListItem: ListItem) { navigateFromItem(32, forumListItem, "forumItemType" to (forumListItem.item as ForumListEntry).type.toString(), "forumItemId" to (forumListItem.item as ForumListEntry).id) }
    override fun openWebPageTarget(webUrl: String) { navigate(70, bundleOf("webUrl" to webUrl)) }
    override fun openPopupDashboard() { navigate(6, bundleOf("showPopup" to true)) }
    // The extras go through navigate's named parameter rather than navigateWithExtras, and no
    // bundle is passed.
    override fun openRewardDetail(extras: FragmentNavigator.Extras?) { navigate(1502, extras = extras) }
    override fun openSeatBookingOverview() { navigate(76) }
    // Both ids are Strings, sent under separate keys to 2004.
    override fun openBookingAsset(bookingAssetId: String, bookingId: String) { navigate(2004, bundleOf("bookingAssetId" to bookingAssetId, "bookingId" to bookingId)) }
    override fun openParkingReservationDetail(parkingReservation: ParkingReservation) { navigate(72, bundleOf("parkingReservation" to parkingReservation)) }
    override fun openContactSupport() { navigate(401) }
    override fun openAlertList() { navigate(79) }
    override fun openDocumentList() { navigate(44) }
    override fun openAppearanceSettings() { navigate(307) }

    // Uses the same 0L product fallback as openDashboardProductReservation. Here, though, the
    // ProductReservationItem's own id becomes reservationId and the destination is 1308.
    override fun openProductReservationItem(productReservation: ListItem) {
        navigateFromItem(
            1308, productReservation,
            "productId" to ((productReservation.item as ProductReservationItem).product?.id ?: 0L),
            "reservationId" to (productReservation.item as ProductReservationItem).id
        )
    }

    override fun openTimeline() { navigate(38) }
    override fun openHomePendingIntent(context: Context) = pendingIntent(context, "dashboard")
    override fun openWebLink(webUrl: String) { navigate(70, bundleOf("webUrl" to webUrl)) }
    override fun openEvents() { navigate(16) }
    override fun openServiceOrders() { navigate(1102) }
    override fun openAlertsOverview() { navigate(79) }
    override fun openParking() { navigate(64) }
    override fun openAccessCardPrompt() { navigate(61, bundleOf("preventClosingDialog" to false)) }
    // showOnlyMode passes through unchanged. openCalendarInvitation sends the same keys to 42,
    // starting from a calendar row type.
    override fun openInvitation(invitation: ListItem, showOnlyMode: Boolean) { navigateFromItem(42, invitation, "invitationId" to (invitation.item as DashboardItem.Invitation).invitation.id, "showOnlyMode" to showOnlyMode) }
    // Unlike most item-based routes, this calls navigate, not navigateFromItem, so only the
    // ContentBlock id is passed on. The Long overload builds the same bundle.
    override fun openContentBlock(dashboardType: DashboardType, contentBlock: ListItem) { navigate(52, bundleOf("dashboardType" to dashboardType, "contentBlockId" to (contentBlock.item as ContentBlock).id)) }
    override fun openMetrics(metrics: ListItem) { navigateFromItem(45, metrics, "metricsId" to (metrics.item as DashboardItem.Metrics).id) }
    override fun openDashboardBackPendingIntent(context: Context) = pendingIntent(context, "dashboard")
    override fun openProfile() { navigate(300, bundleOf("showActionButtons" to false)) }
    override fun openParkingReservations() { navigate(63) }
    override fun openNewsFeed() { navigate(902) }
    override fun openEventsList() { navigate(16) }
    // The reservation is nullable; when absent, "parkingReservation" is stored as a null entry.
    override fun openParkingCheckIn(parkingReservation: ParkingReservation?) { navigate(1801, bundleOf("parkingReservation" to parkingReservation)) }
    override fun openIntercom() { navigate(82) }
    override fun openUserEmailRequest(userEmail: String) { navigate(407, bundleOf("userEmail" to userEmail)) }
    override fun openAccessCardConfirm(accessCardProvider: AccessCardProvider) { navigate(59, bundleOf("cardProvider" to accessCardProvider)) }

    // Same destination 28 and keys as openDashboardProductReservation; only the item type differs,
    // a calendar ProductReservationRow. productId is again 0L when the product is null.
    override fun openCalendarProductReservation(productReservation: ListItem) {
        navigateFromItem(
            28, productReservation,
            "productId" to ((productReservation.item as ReservationListAdapter.ReservationAdapterItem.ProductReservationRow).reservation.product?.id ?: 0L),
            "reservationId" to (productReservation.item as ReservationListAdapter.ReservationAdapterItem.ProductReservationRow).reservation.id
        )
    }

    // The booking id is read from the wrapped booking inside the DashboardItem.Booking.
    override fun openBooking(booking: ListItem) { navigateFromItem(81, booking, "bookingId" to (booking.item as DashboardItem.Booking).booking.id) }
    override fun openCategory(dashboardType: DashboardType, categoryName: String) { navigate(71, bundleOf("dashboardType" to dashboardType, "category" to categoryName)) }
    override fun openRewardHistory() { navigate(1504) }
    // A null interval is stored as null under "selectedTime", next to the asset id.
    override fun openTimeSlot(bookingAssetId: String, interval: MutableInterval?) { navigate(2000, bundleOf("bookingAssetId" to bookingAssetId, "selectedTime" to interval)) }
    override fun openReservationForm(reservationJson: String, reservationEdit: Boolean) { navigate(1304, bundleOf("reservationItem" to reservationJson, "reservationEdit" to reservationEdit)) }
    override fun openHelp() { navigate(14) }
    override fun openChallenges(extras: FragmentNavigator.Extras?) { navigate(36, extras = extras) }
    override fun openUserProfile(userEmail: String) { navigate(301, bundleOf("userEmail" to userEmail)) }
    // The asset id comes from the bookingAsset wrapped in the DashboardItem.BookingAsset.
    override fun openBookingAssetItem(bookingAsset: ListItem) { navigateFromItem(77, bookingAsset, "bookingAssetId" to (bookingAsset.item as DashboardItem.BookingAsset).bookingAsset.id) }
    override fun openSearch(extras: FragmentNavigator.Extras?) { navigate(24, extras = extras) }
    override fun openGuideSummary() { navigate(1407, bundleOf("showActionButtons" to false)) }

    // Each `!!` throws NullPointerException when the dashboard item's content carries no forum.
    override fun openForumItem(forum: ListItem) {
        navigateFromItem(
            32, forum,
            "forumItemType" to (forum.item as DashboardItem.Forum).content.forum!!.type.toString(),
            "forumItemId" to (forum.item as DashboardItem.Forum).content.forum!!.id
        )
    }

    override fun openNewsSearch() { navigate(903) }
    // Reaches 905 from plain values. The list-based openForumListItem and openForumItem reach 32
    // through navigateFromItem with the same two keys.
    override fun openForumDetail(forumItemType: ForumItemType, forumItemId: Long) { navigate(905, bundleOf("forumItemType" to forumItemType.toString(), "forumItemId" to forumItemId)) }
    override fun openRetailerDetail(retailer: ListItem) { navigateFromItem(53, retailer, "placeId" to (retailer.item as DashboardItem.Place).id) }

    // Without a list type the plain forum list destination is opened.
    override fun openForumList(type: ForumListType?) { if (type != null) navigate(705, bundleOf("forumListType" to type.toString(), "singlePage" to true)) else navigate(2131362496) }

    // With images null, the gallery holds only selectedImage at index 0. Otherwise the index is
    // indexOf(selectedImage): for [a, b, c] with b selected it is 1, and if the image is missing
    // from the list it is -1. The gallery is then turned into JSON and passed as "galleryJson".
    override fun openGallery(selectedImage: Image, images: List<Image>?) {
        navigate(69, bundleOf("galleryJson" to GalleryJsonMapper.toJson(Gallery(images ?: listOf(selectedImage), images?.indexOf(selectedImage) ?: 0))))
    }

    override fun openOrders() { navigate(47) }
    override fun openReservationConfirmation() { navigate(1307) }
    override fun openNewsArchive() { navigate(907) }
    override fun openChangePassword() { navigate(305) }
    override fun openNotificationSettings() { navigate(304) }
    override fun openCompanyList() { navigate(1201) }
    override fun openProfileJson(profileJson: String) { navigate(906, bundleOf("profileJson" to profileJson)) }
    override fun openInbox() { navigate(73) }
    override fun openFaq() { navigate(402) }
    override fun openServiceHistory() { navigate(1103) }
    override fun openBookingOverview() { navigate(2002) }
    override fun openBenefits() { navigate(1500) }
    // Sends the same keys to 42 as openInvitation, but reads the id from an InvitationListAdapter
    // row.
    override fun openCalendarInvitation(invitation: ListItem, showOnlyMode: Boolean) { navigateFromItem(42, invitation, "invitationId" to (invitation.item as InvitationListAdapter.InvitationAdapterItem.InvitationRow).invitation.id, "showOnlyMode" to showOnlyMode) }
    // Follows the openAccessCardDetail pattern (provider bundle plus caller extras), but targets
    // 75.
    override fun openAccessCardTransfer(accessCardProvider: AccessCardProvider, extras: FragmentNavigator.Extras?) { navigateWithExtras(75, bundleOf("cardProvider" to accessCardProvider), extras) }
    override fun openReservationList() { navigate(1302) }
    // openEventDetail shares the "eventItemId" key but targets 20 and expects a
    // DashboardItem.Event instead of an EventItem.
    override fun openEventItem(event: ListItem) { navigateFromItem(1000, event, "eventItemId" to (event.item as EventItem).id) }
    override fun openEventDetail(event: ListItem) { navigateFromItem(20, event, "eventItemId" to (event.item as DashboardItem.Event).id) }
    override fun openReservationProductItem(reservationProductItem: ListItem) { navigateFromItem(26, reservationProductItem, "productId" to (reservationProductItem.item as DashboardItem.ReservationProduct).id) }
    // Unlike openCanteen, the id is taken from a CanteenItem without `!!`.
    override fun openCanteenDetail(canteen: ListItem) { navigateFromItem(1600, canteen, "canteenItemId" to (canteen.item as CanteenItem).id) }
    override fun openGuideItem(guideItem: ListItem) { navigateFromItem(1404, guideItem, "guideItemId" to (guideItem.item as GuideItem).id) }
    override fun openChat() { navigate(50) }
    override fun openGuideSearch() { navigate(1405) }
    // Builds the same bundle as the ListItem overload from an id the caller already has.
    override fun openContentBlock(dashboardType: DashboardType, contentBlockId: Long) { navigate(52, bundleOf("dashboardType" to dashboardType, "contentBlockId" to contentBlockId)) }
    override fun openCompanyDetail(company: ListItem, floorId: Long) { navigateFromItem(15, company, "companyId" to (company.item as DashboardItem.Company).id, "floorId" to floorId) }
    override fun openLoginSettings() { navigate(501) }
    // The Booking object is bundled whole together with the asset id.
    override fun openBookingEdit(booking: Booking, bookingAssetId: String) { navigate(2001, bundleOf("booking" to booking, "bookingAssetId" to bookingAssetId)) }
}
