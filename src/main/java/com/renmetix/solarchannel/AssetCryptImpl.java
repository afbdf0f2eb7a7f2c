/*
 * Serves the app's bundled script and JSON assets from one in-memory byte array. A static table
 * maps each asset path to an offset and length in that array. readAsset looks a path up, hands
 * that slice to a filter method reached by reflection, and turns the returned bytes into a string.
 * The array and the table are built once during class initialization, the array first, and neither
 * changes afterwards. Before any lookup, readAsset ends the process when the app's deploy type is
 * production and a debugger is attached.
 */
package com.renmetix.solarchannel;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

/**
 * Plugs into KrollAssetHelper as its AssetCrypt, so asset reads are answered from the static table
 * and byte array below instead of from files. The class holds no instance state, so every instance
 * behaves the same and shares the one static array and map.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt {
	/**
	 * Locates one asset inside assetsBytes. It is a plain mutable holder, but the only instances
	 * are created in initAssets and kept in an unmodifiable map, and no code here writes to them
	 * after construction.
	 */
	private static class Range {
		/**
		 * Index in assetsBytes of the asset's first byte, counted from zero.
		 */
		int offset;
		/**
		 * Number of bytes the asset occupies, starting at offset. It is passed unchanged to the
		 * filter together with offset, so offset plus length must stay within assetsBytes.
		 */
		int length;
		
		public Range(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}
	}
	
	/**
	 * Answers one asset request with three possible outcomes. A path missing from the table
	 * returns null. A filter call that fails in any way returns an empty string, because
	 * filterDataInRange then yields an empty array. Otherwise it returns the decoded text of the
	 * asset's slice. Each call runs the debugger check first and then filters again, so nothing is
	 * cached between calls.
	 */
	@Override
	public String readAsset(String path) {
		// Refuse to hand out assets while a debugger is attached to a production build
		TiApplication app = TiApplication.getInstance();
		// Both null cases fall back to not production. When the application singleton is not yet
		// available, the ternary yields false and the debugger check is skipped. Putting the
		// literal first means a null deploy type compares as false instead of throwing.
		boolean production = app != null ? "production".equals(app.getAppInfo().getDeployType()) : false;
		// Both conditions must hold. A debug or test deploy type may run under a debugger freely,
		// and a production build without an attached debugger continues normally.
		// Debug.isDebuggerConnected is checked on every read, not once at startup, so attaching a
		// debugger later is still caught on the next asset request.
		if (production && Debug.isDebuggerConnected()) {
			Log.e(TAG, "Illegal State. Exit.");
			// Terminates the whole process with status 1, so the lookup below never runs in this
			// case. No exception reaches the caller. The error line logged just before is the only
			// trace left.
			System.exit(1);
		}
		// The lookup is an exact, case-sensitive string match on the key. No slash trimming or
		// path normalization is done, so "app.js" is found while "/app.js" or "./app.js" return
		// null. A null path also returns null, because HashMap accepts null keys and the table has
		// none.
		Range range = assets.get(path);
		if (range == null) {
			return null;
		}
		// The String(byte[]) constructor decodes with the platform default charset, which is UTF-8
		// on Android, so the filter must produce bytes in that encoding. When the filter fails and
		// returns an empty array, the result is "" rather than null. Callers therefore cannot use
		// null alone to tell a failed read apart from a missing one.
		return new String(filterDataInRange(assetsBytes, range.offset, range.length));
	}
	
	/**
	 * Hands the slice described by offset and len to an external filterDataInRange and returns
	 * whatever byte array it produces. The method is looked up again on every call. Its signature
	 * must take a byte array and two ints and return something castable to byte[]; any mismatch
	 * ends in the catch below.
	 */
	private static byte[] filterDataInRange(byte[] data, int offset, int len)
	{
		try {
			// Loading the class by name means this file compiles without a direct dependency on
			// it. If the class is absent at run time, ClassNotFoundException goes straight to the
			// catch.
			Class<?> filterClass = Class.forName("org.appcelerator.titanium.TiVerify");
			// data.getClass() is byte[].class, so this matches a method declared as (byte[], int,
			// int). It must be declared with primitive int parameters: a method taking Integer
			// would not match, and the lookup throws NoSuchMethodException. getMethod finds public
			// methods only.
			Method m = filterClass.getMethod("filterDataInRange", data.getClass(), int.class, int.class);
			// invoke boxes offset and len and unboxes them for the int parameters. Method.invoke
			// ignores its receiver argument when the method is static. The cast to byte[] throws
			// ClassCastException on any other return type, which the catch handles as well.
			return (byte[]) m.invoke(filterClass, data, offset, len);
		} catch (Exception e) {
			Log.e(TAG, "Unable to load asset data.", e);
			// Returns a fresh empty array instead of null, so the String constructor in readAsset
			// never receives null and never throws.
			return new byte[0];
		}
	}
	
	/**
	 * Builds the path-to-range table that readAsset consults. Ranges are laid end to end in the
	 * order listed, each starting where the previous one stops. For example, app.js covers 0 to
	 * 64, core/js/C.js starts at 64 and ends at 64 + 4672 = 4736, and core/js/Event.js starts at
	 * 4736. Adding, removing or resizing an asset therefore means shifting every later offset and
	 * the array size in initAssetsBytes.
	 */
	private static Map<String, Range> initAssets() {
		// A HashMap is enough because lookups are by exact key only and the order of entries does
		// not matter for reads. If a key were put twice, the later Range would silently replace
		// the earlier one.
		Map<String, Range> map = new HashMap<String, Range>();
		// Keys are paths relative to the asset root, with forward slashes and no leading slash.
		// readAsset must be asked for exactly this form.
		map.put("app.js", new Range(0, 64));
		// A worked check of the layout: the previous entry ends at 0 + 64 = 64, which is the
		// offset here. This entry then ends at 64 + 4672 = 4736, where the next one begins.
		map.put("core/js/C.js", new Range(64, 4672));
		map.put("core/js/Event.js", new Range(4736, 5424));
		// The largest entry in the table at 148128 bytes. It still follows the same rule, ending
		// at 10160 + 148128 = 158288, the offset of the next entry.
		map.put("core/js/Iz.js", new Range(10160, 148128));
		map.put("core/js/config/collectionProperties.js", new Range(158288, 304));
		map.put("core/js/config/itemProperties.js", new Range(158592, 32));
		map.put("core/js/config/sourceProperties.js", new Range(158624, 3216));
		map.put("core/js/config/themes.js", new Range(161840, 304));
		map.put("core/js/config.js", new Range(162144, 7568));
		map.put("core/js/controllers/AppController.js", new Range(169712, 9616));
		map.put("core/js/controllers/DataController.js", new Range(179328, 5200));
		map.put("core/js/controllers/NotificationController.js", new Range(184528, 1920));
		map.put("core/js/controllers/OrientationController.js", new Range(186448, 1136));
		map.put("core/js/controllers/OutboxController.js", new Range(187584, 2240));
		map.put("core/js/controllers/PushNotificationsController.js", new Range(189824, 2448));
		map.put("core/js/controllers/ShareController.js", new Range(192272, 1472));
		map.put("core/js/controllers/UserController.js", new Range(193744, 224));
		map.put("core/js/controllers/WindowController.js", new Range(193968, 13312));
		map.put("core/js/i18n.js", new Range(207280, 21952));
		map.put("core/js/lib/BirdHouse.js", new Range(229232, 6928));
		map.put("core/js/lib/LinkedIn.js", new Range(236160, 9840));
		map.put("core/js/lib/SocialCast.js", new Range(246000, 2464));
		map.put("core/js/lib/XCallbackURL.js", new Range(248464, 2064));
		map.put("core/js/lib/XING.js", new Range(250528, 8000));
		map.put("core/js/lib/oauth.js", new Range(258528, 7056));
		map.put("core/js/lib/sha1.js", new Range(265584, 2384));
		map.put("core/js/lib/sjcl.js", new Range(267968, 18128));
		map.put("core/js/lib/underscore.js", new Range(286096, 14432));
		map.put("core/js/models/AuthModel.js", new Range(300528, 5520));
		map.put("core/js/models/DataModel.js", new Range(306048, 15664));
		map.put("core/js/models/DatabaseModel.js", new Range(321712, 51264));
		map.put("core/js/models/InboxModel.js", new Range(372976, 4416));
		map.put("core/js/models/OutboxModel.js", new Range(377392, 3824));
		map.put("core/js/style.js", new Range(381216, 50576));
		map.put("core/js/templates/IZMLMagazineTemplates.js", new Range(431792, 1328));
		map.put("core/js/templates/templates.js", new Range(433120, 4128));
		map.put("core/js/utils/AndroidPDFLoader.js", new Range(437248, 2960));
		map.put("core/js/utils/BoxMagazineUtils.js", new Range(440208, 12432));
		map.put("core/js/utils/ComponentManager.js", new Range(452640, 704));
		map.put("core/js/utils/DetailMagazineUtils.js", new Range(453344, 1440));
		map.put("core/js/utils/FontSizeDialog.js", new Range(454784, 1392));
		map.put("core/js/utils/IZMLMagazineUtils.js", new Range(456176, 3632));
		map.put("core/js/utils/ListMagazineUtils.js", new Range(459808, 5024));
		map.put("core/js/utils/PullToRefresh.js", new Range(464832, 1760));
		map.put("core/js/utils/RemoteAssets.js", new Range(466592, 2880));
		map.put("core/js/utils/UI.js", new Range(469472, 6480));
		map.put("core/js/utils/WizardUtils.js", new Range(475952, 2896));
		map.put("core/js/views/apple/phone/windows/ConfigPanelWindow.js", new Range(478848, 3216));
		map.put("core/js/views/apple/tablet/windows/ConfigPanelWindow.js", new Range(482064, 3920));
		map.put("core/js/views/default/tablet/components/ArticlePostPopup.js", new Range(485984, 5888));
		map.put("core/js/views/default/tablet/components/Carousel.js", new Range(491872, 3216));
		map.put("core/js/views/default/tablet/components/CollectionIconThumb.js", new Range(495088, 2432));
		map.put("core/js/views/default/tablet/components/CollectionThumb.js", new Range(497520, 4960));
		map.put("core/js/views/default/tablet/components/CollectionThumbSplitted.js", new Range(502480, 4976));
		map.put("core/js/views/default/tablet/components/CroppedAd.js", new Range(507456, 448));
		map.put("core/js/views/default/tablet/components/FavFolderPicker.js", new Range(507904, 1728));
		map.put("core/js/views/default/tablet/components/FontSizeControlsSlider.js", new Range(509632, 2416));
		map.put("core/js/views/default/tablet/components/FooterBar.js", new Range(512048, 1744));
		map.put("core/js/views/default/tablet/components/IZML/IZMLElement.js", new Range(513792, 4112));
		map.put("core/js/views/default/tablet/components/IZML/IZMLPage.js", new Range(517904, 3984));
		map.put("core/js/views/default/tablet/components/IZML/IZMLWindow.js", new Range(521888, 464));
		map.put("core/js/views/default/tablet/components/IZML/components/Ad.js", new Range(522352, 320));
		map.put("core/js/views/default/tablet/components/IZML/components/BackgroundImage.js", new Range(522672, 256));
		map.put("core/js/views/default/tablet/components/IZML/components/BackgroundVideo.js", new Range(522928, 784));
		map.put("core/js/views/default/tablet/components/IZML/components/Button.js", new Range(523712, 528));
		map.put("core/js/views/default/tablet/components/IZML/components/Buttons.js", new Range(524240, 672));
		map.put("core/js/views/default/tablet/components/IZML/components/CollectionThumbWrapper.js", new Range(524912, 416));
		map.put("core/js/views/default/tablet/components/IZML/components/CollectionsGrid.js", new Range(525328, 12528));
		map.put("core/js/views/default/tablet/components/IZML/components/CollectionsGridPagingControl.js", new Range(537856, 432));
		map.put("core/js/views/default/tablet/components/IZML/components/CollectionsList.js", new Range(538288, 1904));
		map.put("core/js/views/default/tablet/components/IZML/components/CoverBoxes.js", new Range(540192, 2448));
		map.put("core/js/views/default/tablet/components/IZML/components/DebugRect.js", new Range(542640, 1328));
		map.put("core/js/views/default/tablet/components/IZML/components/Gradient.js", new Range(543968, 320));
		map.put("core/js/views/default/tablet/components/IZML/components/Header.js", new Range(544288, 2576));
		map.put("core/js/views/default/tablet/components/IZML/components/Image.js", new Range(546864, 224));
		map.put("core/js/views/default/tablet/components/IZML/components/ItemsBar.js", new Range(547088, 2096));
		map.put("core/js/views/default/tablet/components/IZML/components/ItemsList.js", new Range(549184, 1776));
		map.put("core/js/views/default/tablet/components/IZML/components/Label.js", new Range(550960, 1008));
		map.put("core/js/views/default/tablet/components/IZML/components/LiveSlideShow.js", new Range(551968, 1792));
		map.put("core/js/views/default/tablet/components/IZML/components/NavBarWrapper.js", new Range(553760, 608));
		map.put("core/js/views/default/tablet/components/IZML/components/PoweredByRenmeTix.js", new Range(554368, 336));
		map.put("core/js/views/default/tablet/components/IZML/components/Shader.js", new Range(554704, 208));
		map.put("core/js/views/default/tablet/components/IZML/components/SlideShow.js", new Range(554912, 1472));
		map.put("core/js/views/default/tablet/components/IZML/components/View.js", new Range(556384, 64));
		map.put("core/js/views/default/tablet/components/IZML/components/WebView.js", new Range(556448, 448));
		map.put("core/js/views/default/tablet/components/IZML/item/IZMLItemBoxWrapper.js", new Range(556896, 736));
		map.put("core/js/views/default/tablet/components/IZML/item/IZMLItemMediaBox.js", new Range(557632, 1152));
		map.put("core/js/views/default/tablet/components/IZML/item/IZMLItemTextBox.js", new Range(558784, 3120));
		map.put("core/js/views/default/tablet/components/IZML/parts/CollectionButton.js", new Range(561904, 384));
		map.put("core/js/views/default/tablet/components/IZML/parts/CollectionsGridIZMLThumb.js", new Range(562288, 512));
		map.put("core/js/views/default/tablet/components/IZML/parts/CoverItemBox.js", new Range(562800, 2592));
		map.put("core/js/views/default/tablet/components/IZML/parts/ItemsBarItem.js", new Range(565392, 1472));
		map.put("core/js/views/default/tablet/components/IZML/parts/ItemsListHeader.js", new Range(566864, 400));
		map.put("core/js/views/default/tablet/components/IZML/templates/ChatCollectionOverview.js", new Range(567264, 208));
		map.put("core/js/views/default/tablet/components/IZML/templates/DefaultCover1.js", new Range(567472, 592));
		map.put("core/js/views/default/tablet/components/IZML/templates/DefaultIndex1.js", new Range(568064, 960));
		map.put("core/js/views/default/tablet/components/IZML/templates/DefaultIndex2.js", new Range(569024, 1072));
		map.put("core/js/views/default/tablet/components/IZML/templates/DefaultIndex3.js", new Range(570096, 1312));
		map.put("core/js/views/default/tablet/components/IZML/templates/DefaultIndex4.js", new Range(571408, 1072));
		map.put("core/js/views/default/tablet/components/IZML/templates/DefaultIndexPhone3.js", new Range(572480, 816));
		map.put("core/js/views/default/tablet/components/IZML/templates/IZMLTemplates.js", new Range(573296, 384));
		map.put("core/js/views/default/tablet/components/ImageBox.js", new Range(573680, 1856));
		map.put("core/js/views/default/tablet/components/LinkedInBar.js", new Range(575536, 2464));
		map.put("core/js/views/default/tablet/components/MagazineDropDown.js", new Range(578000, 3344));
		map.put("core/js/views/default/tablet/components/MagazineDropDownControl.js", new Range(581344, 1104));
		map.put("core/js/views/default/tablet/components/MediaBox.js", new Range(582448, 2144));
		map.put("core/js/views/default/tablet/components/NavBar.js", new Range(584592, 2800));
		map.put("core/js/views/default/tablet/components/NewContentIndicator.js", new Range(587392, 1376));
		map.put("core/js/views/default/tablet/components/Notification.js", new Range(588768, 2384));
		map.put("core/js/views/default/tablet/components/PageDisplay.js", new Range(591152, 528));
		map.put("core/js/views/default/tablet/components/PagingControl.js", new Range(591680, 1408));
		map.put("core/js/views/default/tablet/components/ProgressNotification.js", new Range(593088, 2256));
		map.put("core/js/views/default/tablet/components/RemoteForm.js", new Range(595344, 1904));
		map.put("core/js/views/default/tablet/components/ShareControlsDropdown.js", new Range(597248, 3312));
		map.put("core/js/views/default/tablet/components/SimpleForm.js", new Range(600560, 14416));
		map.put("core/js/views/default/tablet/components/SlideShow.js", new Range(614976, 1040));
		map.put("core/js/views/default/tablet/components/SourceFilterDropdown.js", new Range(616016, 3056));
		map.put("core/js/views/default/tablet/components/Thumbnail.js", new Range(619072, 2352));
		map.put("core/js/views/default/tablet/components/TwitterBar.js", new Range(621424, 3104));
		map.put("core/js/views/default/tablet/components/UnreadBadge.js", new Range(624528, 352));
		map.put("core/js/views/default/tablet/components/ViewStack.js", new Range(624880, 992));
		map.put("core/js/views/default/tablet/components/config/MainMenu.js", new Range(625872, 1152));
		map.put("core/js/views/default/tablet/components/config/MainModuleRow.js", new Range(627024, 1568));
		map.put("core/js/views/default/tablet/components/config/SideBarWindow.js", new Range(628592, 2688));
		map.put("core/js/views/default/tablet/components/config/modules/AccountsConfig.js", new Range(631280, 4112));
		map.put("core/js/views/default/tablet/components/config/modules/AppInfo.js", new Range(635392, 1456));
		map.put("core/js/views/default/tablet/components/config/modules/DeviceInfo.js", new Range(636848, 3664));
		map.put("core/js/views/default/tablet/components/config/modules/GroupsConfig.js", new Range(640512, 912));
		map.put("core/js/views/default/tablet/components/config/modules/LastItemModule.js", new Range(641424, 816));
		map.put("core/js/views/default/tablet/components/config/modules/ProfileConfig.js", new Range(642240, 7280));
		map.put("core/js/views/default/tablet/components/config/modules/WebViewModule.js", new Range(649520, 928));
		map.put("core/js/views/default/tablet/components/config/modules/collection/ChannelConfig.js", new Range(650448, 3408));
		map.put("core/js/views/default/tablet/components/config/modules/collection/EditChannelConfig.js", new Range(653856, 7744));
		map.put("core/js/views/default/tablet/components/config/modules/social/SocialCastConfig.js", new Range(661600, 1168));
		map.put("core/js/views/default/tablet/components/scroller/ScrollRefreshView.js", new Range(662768, 912));
		map.put("core/js/views/default/tablet/components/scroller/ScrollableView.js", new Range(663680, 1872));
		map.put("core/js/views/default/tablet/components/scroller/ScrollableViewScrollEffect.js", new Range(665552, 2240));
		map.put("core/js/views/default/tablet/components/wizard/WizardModuleBase.js", new Range(667792, 1776));
		map.put("core/js/views/default/tablet/components/wizard/modules/AddSourcesToUserChannel.js", new Range(669568, 1168));
		map.put("core/js/views/default/tablet/components/wizard/modules/EnableChannels.js", new Range(670736, 944));
		map.put("core/js/views/default/tablet/components/wizard/modules/Thanks.js", new Range(671680, 592));
		map.put("core/js/views/default/tablet/components/wizard/modules/Welcome.js", new Range(672272, 880));
		map.put("core/js/views/default/tablet/components/wizard/parts/DefaultWelcomeStep.js", new Range(673152, 928));
		map.put("core/js/views/default/tablet/components/wizard/parts/ShinyWelcomeStep.js", new Range(674080, 816));
		map.put("core/js/views/default/tablet/parts/ActivityIndicator.js", new Range(674896, 448));
		map.put("core/js/views/default/tablet/parts/AddToFavoritesButton.js", new Range(675344, 1552));
		map.put("core/js/views/default/tablet/parts/ArticlePostButton.js", new Range(676896, 304));
		map.put("core/js/views/default/tablet/parts/ChannelsRefreshButton.js", new Range(677200, 1184));
		map.put("core/js/views/default/tablet/parts/CollectionChatRow.js", new Range(678384, 2000));
		map.put("core/js/views/default/tablet/parts/CollectionThumbSplittedHeadLinesRow.js", new Range(680384, 592));
		map.put("core/js/views/default/tablet/parts/CommentsButton.js", new Range(680976, 752));
		map.put("core/js/views/default/tablet/parts/CommentsParentHeaderView.js", new Range(681728, 880));
		map.put("core/js/views/default/tablet/parts/CommentsRow.js", new Range(682608, 1392));
		map.put("core/js/views/default/tablet/parts/ConfigPanelButton.js", new Range(684000, 400));
		map.put("core/js/views/default/tablet/parts/CroppedImage.js", new Range(684400, 720));
		map.put("core/js/views/default/tablet/parts/Curtain.js", new Range(685120, 1248));
		map.put("core/js/views/default/tablet/parts/FavoritesButton.js", new Range(686368, 288));
		map.put("core/js/views/default/tablet/parts/FavoritesRow.js", new Range(686656, 1056));
		map.put("core/js/views/default/tablet/parts/FontSizeButton.js", new Range(687712, 720));
		map.put("core/js/views/default/tablet/parts/HomeButton.js", new Range(688432, 272));
		map.put("core/js/views/default/tablet/parts/ItemReadLayer.js", new Range(688704, 464));
		map.put("core/js/views/default/tablet/parts/LikeButton.js", new Range(689168, 1264));
		map.put("core/js/views/default/tablet/parts/LinkedInFeedButton.js", new Range(690432, 448));
		map.put("core/js/views/default/tablet/parts/LinkedInFeedRow.js", new Range(690880, 800));
		map.put("core/js/views/default/tablet/parts/ListButton.js", new Range(691680, 368));
		map.put("core/js/views/default/tablet/parts/ListRow.js", new Range(692048, 816));
		map.put("core/js/views/default/tablet/parts/LoadAssetsButton.js", new Range(692864, 272));
		map.put("core/js/views/default/tablet/parts/MagazineCloseButton.js", new Range(693136, 448));
		map.put("core/js/views/default/tablet/parts/MagicLabel.js", new Range(693584, 1488));
		map.put("core/js/views/default/tablet/parts/NavBarTitleControl.js", new Range(695072, 512));
		map.put("core/js/views/default/tablet/parts/NiceDateLabel.js", new Range(695584, 256));
		map.put("core/js/views/default/tablet/parts/OpenInBrowserButton.js", new Range(695840, 432));
		map.put("core/js/views/default/tablet/parts/RateButton.js", new Range(696272, 640));
		map.put("core/js/views/default/tablet/parts/RootWindowBackground.js", new Range(696912, 128));
		map.put("core/js/views/default/tablet/parts/SearchButton.js", new Range(697040, 256));
		map.put("core/js/views/default/tablet/parts/ShadowedLabel.js", new Range(697296, 640));
		map.put("core/js/views/default/tablet/parts/ShareButton.js", new Range(697936, 2864));
		map.put("core/js/views/default/tablet/parts/SideBarButton.js", new Range(700800, 272));
		map.put("core/js/views/default/tablet/parts/SocialLoginButton.js", new Range(701072, 3920));
		map.put("core/js/views/default/tablet/parts/SourceFilterButton.js", new Range(704992, 352));
		map.put("core/js/views/default/tablet/parts/ThumbSeparator.js", new Range(705344, 384));
		map.put("core/js/views/default/tablet/parts/TodayLabel.js", new Range(705728, 352));
		map.put("core/js/views/default/tablet/parts/TwitterFeedButton.js", new Range(706080, 448));
		map.put("core/js/views/default/tablet/parts/TwitterFeedRow.js", new Range(706528, 976));
		map.put("core/js/views/default/tablet/parts/VerticalSeparator.js", new Range(707504, 176));
		map.put("core/js/views/default/tablet/renderers/app/AppMagazineRenderer.js", new Range(707680, 2144));
		map.put("core/js/views/default/tablet/renderers/app/AppRenderer.js", new Range(709824, 3056));
		map.put("core/js/views/default/tablet/renderers/box/AdBox.js", new Range(712880, 2400));
		map.put("core/js/views/default/tablet/renderers/box/AdvertorialBox.js", new Range(715280, 1584));
		map.put("core/js/views/default/tablet/renderers/box/CroppedAdBox.js", new Range(716864, 1200));
		map.put("core/js/views/default/tablet/renderers/box/FacebookCheckinBox.js", new Range(718064, 1888));
		map.put("core/js/views/default/tablet/renderers/box/FacebookLinkBox.js", new Range(719952, 1744));
		map.put("core/js/views/default/tablet/renderers/box/FacebookPhotoBox.js", new Range(721696, 1856));
		map.put("core/js/views/default/tablet/renderers/box/FacebookStatusBox.js", new Range(723552, 1072));
		map.put("core/js/views/default/tablet/renderers/box/FacebookVideoBox.js", new Range(724624, 1744));
		map.put("core/js/views/default/tablet/renderers/box/ItemBigBox.js", new Range(726368, 2208));
		map.put("core/js/views/default/tablet/renderers/box/ItemIZMLBox.js", new Range(728576, 864));
		map.put("core/js/views/default/tablet/renderers/box/ItemMediaBox.js", new Range(729440, 3040));
		map.put("core/js/views/default/tablet/renderers/box/ItemMediaBox_broken.js", new Range(732480, 2976));
		map.put("core/js/views/default/tablet/renderers/box/ItemPhotoBox.js", new Range(735456, 2000));
		map.put("core/js/views/default/tablet/renderers/box/ItemSmallMediaBox.js", new Range(737456, 3104));
		map.put("core/js/views/default/tablet/renderers/box/ItemTextBox.js", new Range(740560, 1568));
		map.put("core/js/views/default/tablet/renderers/box/ItemTitleBox.js", new Range(742128, 1344));
		map.put("core/js/views/default/tablet/renderers/box/LinkedInBox.js", new Range(743472, 1584));
		map.put("core/js/views/default/tablet/renderers/box/PollBox.js", new Range(745056, 800));
		map.put("core/js/views/default/tablet/renderers/box/StripBox.js", new Range(745856, 1728));
		map.put("core/js/views/default/tablet/renderers/box/TwitterBox.js", new Range(747584, 1520));
		map.put("core/js/views/default/tablet/renderers/carousel/CarouselItem.js", new Range(749104, 2992));
		map.put("core/js/views/default/tablet/renderers/list/ListAdRow.js", new Range(752096, 1984));
		map.put("core/js/views/default/tablet/renderers/list/ListAdvertorialRow.js", new Range(754080, 1680));
		map.put("core/js/views/default/tablet/renderers/list/ListChatRow.js", new Range(755760, 2784));
		map.put("core/js/views/default/tablet/renderers/list/ListFormRow.js", new Range(758544, 1744));
		map.put("core/js/views/default/tablet/renderers/list/ListFullMediaRow.js", new Range(760288, 1952));
		map.put("core/js/views/default/tablet/renderers/list/ListPortraitMediaRow.js", new Range(762240, 1680));
		map.put("core/js/views/default/tablet/renderers/list/ListSmallMediaRow.js", new Range(763920, 1680));
		map.put("core/js/views/default/tablet/renderers/list/ListSocialRow.js", new Range(765600, 2112));
		map.put("core/js/views/default/tablet/renderers/list/ListTextRow.js", new Range(767712, 1552));
		map.put("core/js/views/default/tablet/renderers/list/StripRow.js", new Range(769264, 1568));
		map.put("core/js/views/default/tablet/renderers/list/modules/ListCarousel.js", new Range(770832, 464));
		map.put("core/js/views/default/tablet/renderers/magazine/BoxMagazine.js", new Range(771296, 7680));
		map.put("core/js/views/default/tablet/renderers/magazine/DetailMagazine.js", new Range(778976, 9680));
		map.put("core/js/views/default/tablet/renderers/magazine/IZMLMagazine.js", new Range(788656, 1632));
		map.put("core/js/views/default/tablet/renderers/magazine/ListMagazine.js", new Range(790288, 8384));
		map.put("core/js/views/default/tablet/renderers/page/AdImgPage.js", new Range(798672, 1920));
		map.put("core/js/views/default/tablet/renderers/page/AdMobPage.js", new Range(800592, 1920));
		map.put("core/js/views/default/tablet/renderers/page/AdRichiePage.js", new Range(802512, 2144));
		map.put("core/js/views/default/tablet/renderers/page/AdvertorialPage.js", new Range(804656, 1056));
		map.put("core/js/views/default/tablet/renderers/page/BoxPage.js", new Range(805712, 3824));
		map.put("core/js/views/default/tablet/renderers/page/CroppedAdPage.js", new Range(809536, 992));
		map.put("core/js/views/default/tablet/renderers/page/DetailPage.js", new Range(810528, 1632));
		map.put("core/js/views/default/tablet/renderers/page/FormPage.js", new Range(812160, 496));
		map.put("core/js/views/default/tablet/renderers/parts/AdDisclaimerButton.js", new Range(812656, 160));
		map.put("core/js/views/default/tablet/renderers/parts/AdvertorialBoxTitle.js", new Range(812816, 448));
		map.put("core/js/views/default/tablet/renderers/parts/FacebookByline.js", new Range(813264, 1840));
		map.put("core/js/views/default/tablet/renderers/parts/ItemBoxBackground.js", new Range(815104, 640));
		map.put("core/js/views/default/tablet/renderers/parts/ItemBoxByLine.js", new Range(815744, 2512));
		map.put("core/js/views/default/tablet/renderers/parts/ItemBoxDescrLabel.js", new Range(818256, 288));
		map.put("core/js/views/default/tablet/renderers/parts/ItemBoxTitle.js", new Range(818544, 480));
		map.put("core/js/views/default/tablet/renderers/parts/LinkedInBarItem.js", new Range(819024, 1232));
		map.put("core/js/views/default/tablet/renderers/parts/LinkedInSmallUserBox.js", new Range(820256, 640));
		map.put("core/js/views/default/tablet/renderers/parts/LinkedInUserBox.js", new Range(820896, 1072));
		map.put("core/js/views/default/tablet/renderers/parts/ListByLine.js", new Range(821968, 2336));
		map.put("core/js/views/default/tablet/renderers/parts/ListMagazineScrollIndicator.js", new Range(824304, 1984));
		map.put("core/js/views/default/tablet/renderers/parts/ListTitle.js", new Range(826288, 288));
		map.put("core/js/views/default/tablet/renderers/parts/PhotoBoxTitle.js", new Range(826576, 512));
		map.put("core/js/views/default/tablet/renderers/parts/SlideShowMetaView.js", new Range(827088, 1104));
		map.put("core/js/views/default/tablet/renderers/parts/SlideShowRenderer.js", new Range(828192, 1264));
		map.put("core/js/views/default/tablet/renderers/parts/TwitterBarItem.js", new Range(829456, 1056));
		map.put("core/js/views/default/tablet/renderers/parts/TwitterFeedBox.js", new Range(830512, 800));
		map.put("core/js/views/default/tablet/renderers/parts/TwitterSmallUserBox.js", new Range(831312, 608));
		map.put("core/js/views/default/tablet/renderers/parts/TwitterUserBox.js", new Range(831920, 896));
		map.put("core/js/views/default/tablet/windows/AddCommentWindow.js", new Range(832816, 4336));
		map.put("core/js/views/default/tablet/windows/AuthWindow.js", new Range(837152, 5328));
		map.put("core/js/views/default/tablet/windows/CommentsWindow.js", new Range(842480, 3968));
		map.put("core/js/views/default/tablet/windows/CurtainWindow.js", new Range(846448, 400));
		map.put("core/js/views/default/tablet/windows/FavoritesWindow.js", new Range(846848, 3696));
		map.put("core/js/views/default/tablet/windows/FontSizeWindow.js", new Range(850544, 1616));
		// Lengths can be as small as 16 bytes, as here. The following entry's offset is 852160 +
		// 16 = 852176, so even the smallest entry keeps the chain unbroken.
		map.put("core/js/views/default/tablet/windows/FormSheetWindow.js", new Range(852160, 16));
		map.put("core/js/views/default/tablet/windows/LinkedInFeedWindow.js", new Range(852176, 3424));
		map.put("core/js/views/default/tablet/windows/ListWindow.js", new Range(855600, 2400));
		map.put("core/js/views/default/tablet/windows/PopOverWindow.js", new Range(858000, 2048));
		map.put("core/js/views/default/tablet/windows/RateWindow.js", new Range(860048, 3056));
		map.put("core/js/views/default/tablet/windows/RegisterWindow.js", new Range(863104, 4000));
		map.put("core/js/views/default/tablet/windows/SearchWindow.js", new Range(867104, 2352));
		map.put("core/js/views/default/tablet/windows/ShareMessageWindow.js", new Range(869456, 3536));
		map.put("core/js/views/default/tablet/windows/ShareOptionsWindow.js", new Range(872992, 992));
		map.put("core/js/views/default/tablet/windows/SlideShowWindow.js", new Range(873984, 2768));
		map.put("core/js/views/default/tablet/windows/SlidingWindow.js", new Range(876752, 2112));
		map.put("core/js/views/default/tablet/windows/SourceFilterWindow.js", new Range(878864, 1184));
		map.put("core/js/views/default/tablet/windows/TwitterFeedWindow.js", new Range(880048, 3200));
		map.put("core/js/views/default/tablet/windows/WebWindow.js", new Range(883248, 3392));
		map.put("core/js/views/default/tablet/windows/Wizard.js", new Range(886640, 5440));
		map.put("core/js/views/google/phone/windows/ConfigPanelWindow.js", new Range(892080, 2528));
		map.put("core/js/views/google/tablet/windows/ConfigPanelWindow.js", new Range(894608, 2864));
		// This key differs from core/js/Iz.js, and the two map to separate ranges. Because keys
		// are matched as whole strings, assets with the same file name in different folders never
		// collide.
		map.put("js/Iz.js", new Range(897472, 3648));
		map.put("js/SC.js", new Range(901120, 320));
		map.put("js/config.js", new Range(901440, 4976));
		map.put("js/i18n.js", new Range(906416, 32));
		map.put("js/override.js", new Range(906448, 304));
		map.put("js/style.js", new Range(906752, 4544));
		map.put("js/templates.js", new Range(911296, 464));
		map.put("js/ui/SACover.js", new Range(911760, 7008));
		map.put("js/ui/SAPhoneCover.js", new Range(918768, 5872));
		map.put("js/ui/SolarIndex.js", new Range(924640, 6464));
		map.put("js/ui/components/FooterLogo.js", new Range(931104, 544));
		map.put("js/ui/components/SCNavBarChatLogo.js", new Range(931648, 320));
		map.put("js/ui/components/SCNavBarTitleControl.js", new Range(931968, 896));
		map.put("js/ui/components/SIndexCollectionThumb.js", new Range(932864, 4160));
		map.put("js/ui/components/SoChannelConfig.js", new Range(937024, 3328));
		map.put("js/ui/components/SocialMagWebForeground.js", new Range(940352, 1376));
		map.put("js/ui/renderers/SCDetailPage.js", new Range(941728, 2928));
		map.put("js/ui/renderers/SCEmptyMagazine.js", new Range(944656, 3600));
		map.put("js/ui/renderers/SCTweetItemTitle.js", new Range(948256, 576));
		map.put("js/ui/renderers/TweetByLine.js", new Range(948832, 2256));
		map.put("js/ui/renderers/TweetItemBox.js", new Range(951088, 1600));
		map.put("js/ui/renderers/TweetLegoBox.js", new Range(952688, 1408));
		map.put("js/ui/renderers/TweetLegoByLine.js", new Range(954096, 1440));
		map.put("js/ui/renderers/TweetLegoTitle.js", new Range(955536, 352));
		map.put("js/ui/solarChat/LeaderItemBox.js", new Range(955888, 1552));
		map.put("js/ui/solarChat/PreviewItemBox.js", new Range(957440, 1584));
		map.put("js/ui/solarChat/RecapItemBox.js", new Range(959024, 960));
		map.put("js/ui/solarChat/SCWebPopup.js", new Range(959984, 1088));
		map.put("js/ui/solarChat/SChatAdBanner.js", new Range(961072, 784));
		map.put("js/ui/solarChat/SolarChatPanel.js", new Range(961856, 880));
		map.put("js/ui/solarChat/SolarChatPhoneView.js", new Range(962736, 2240));
		map.put("js/ui/solarChat/SolarChatTableView.js", new Range(964976, 1168));
		map.put("js/ui/solarChat/SolarChatView.js", new Range(966144, 2592));
		map.put("js/ui/solarChat/TwitterWidgetView.js", new Range(968736, 3168));
		map.put("js/ui/windows/SCFavoritesWindow.js", new Range(971904, 2896));
		// The table is not limited to scripts; the JSON properties file is served through the same
		// path. This is the last range, ending at 974800 + 144 = 974944. That sum is the exact
		// character count allocated in initAssetsBytes, so every listed range lies inside
		// assetsBytes.
		map.put("_app_props_.json", new Range(974800, 144));
		// The wrapper makes the shared table read-only. Any put or remove on it throws
		// UnsupportedOperationException, so the ranges cannot drift away from the array after
		// class initialization.
		return Collections.unmodifiableMap(map);
	}
	
	/**
	 * Declared before assets, and static fields initialize in textual order, so the array exists
	 * by the time the table does. Charset.encode maps each char to one ISO-8859-1 byte and
	 * replaces any char it cannot map with a single replacement byte. As a result, byte positions
	 * line up with char positions: 974944 chars give the 974944 bytes the last range needs.
	 * array() returns the ByteBuffer's backing array, which the ranges index from zero.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	/**
	 * Built once by initAssets when the class initializes and shared by every instance. Lookups
	 * only read it, so concurrent readAsset calls do not contend on it.
	 */
	private static final Map<String, Range> assets = initAssets();
	/**
	 * As a static final String set from a literal, this is a compile-time constant that the
	 * compiler inlines where it is used. The log calls therefore see the tag even though it is
	 * declared after the two fields above, including if filterDataInRange logs during class
	 * initialization.
	 */
	private static final String TAG = "AssetCryptImpl";

	/**
	 * The app's scripts are an encrypted blob that this source does not hold: a zero-filled block
	 * of the size that the table spans stands in for it.
	 */
	private static String initAssetsBytes() {
		// The length 974944 is the end of the last table entry, 974800 + 144 for _app_props_.json.
		// If the table grows, this size must grow with it, or the filter receives ranges that run
		// past the end of the array.
		return new String(new char[974944]);
	}
}
