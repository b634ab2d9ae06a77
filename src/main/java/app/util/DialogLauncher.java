/*
 * Static helpers that open the app's dialogs over an Activity through its platform
 * FragmentManager. Nearly every helper follows the same steps. It looks a dialog fragment up by a
 * fixed tag and reuses it if found, or else creates one. A new instance gets the caller's values
 * in a Bundle under the key names that dialog reads, and is added under the tag with
 * commitAllowingStateLoss. Arguments go only into a new instance, and whether a reused dialog gets
 * the caller's listener differs per helper. One helper starts a mall screen through the confirm
 * dialog, and one builds an AlertDialog that posts an EventBus event.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torroren.business.bean.Area;
import com.torroren.business.bean.CardManager;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.bean.CardShop;
import com.torroren.business.bean.Category;
import com.torroren.business.bean.CategoryType;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.Dict;
import com.torroren.business.bean.DistributionTeamCount;
import com.torroren.business.bean.GoodsStandardValue;
import com.torroren.business.bean.Prefer;
import com.torroren.business.bean.ProductManager;
import com.torroren.business.bean.ProjectGroupOrderInfo;
import com.torroren.business.bean.VipMemberCardList;
import com.torroren.business.bean.WheelItem;
import com.torroren.business.bean.WithdrawApply;
import com.torroren.business.dialog.ActivityCardShowTypeDialog;
import com.torroren.business.dialog.AddCardGroupDialog;
import com.torroren.business.dialog.AddRedPackageDialog;
import com.torroren.business.dialog.AddStandardStockDialog;
import com.torroren.business.dialog.AddStockDialog;
import com.torroren.business.dialog.BatchEditPriceAndStockDialog;
import com.torroren.business.dialog.BuildGroupDialog;
import com.torroren.business.dialog.CardContentDialog;
import com.torroren.business.dialog.CardGoodsSkuDialog;
import com.torroren.business.dialog.CardPresentAddDialog;
import com.torroren.business.dialog.CardPresentDialog;
import com.torroren.business.dialog.CardSelectPresentDialog;
import com.torroren.business.dialog.CardShopDialog;
import com.torroren.business.dialog.CardShowTypeDialog;
import com.torroren.business.dialog.ClockDialog;
import com.torroren.business.dialog.CopyDialog;
import com.torroren.business.dialog.CustomDateDialog;
import com.torroren.business.dialog.DateDialog;
import com.torroren.business.dialog.DateTimeDialog;
import com.torroren.business.dialog.DistributionCustomerFilterDialog;
import com.torroren.business.dialog.DistributionWithdrawNoteDialog;
import com.torroren.business.dialog.EditEvaluateDialog;
import com.torroren.business.dialog.EditOneThousandDialog;
import com.torroren.business.dialog.EditTwoHundredDialog;
import com.torroren.business.dialog.EvaluateDateDialog;
import com.torroren.business.dialog.FestivalCategoryDialog;
import com.torroren.business.dialog.FestivalEditDialog;
import com.torroren.business.dialog.GroupEditDateDialog;
import com.torroren.business.dialog.GroupEditDialog;
import com.torroren.business.dialog.GroupTimeDialog;
import com.torroren.business.dialog.GroupUpTimeDialog;
import com.torroren.business.dialog.InnerEditDialog;
import com.torroren.business.dialog.MarketDateTimeDialog;
import com.torroren.business.dialog.MemberBalanceDialog;
import com.torroren.business.dialog.MemberBirthdayDialog;
import com.torroren.business.dialog.MemberTimesDialog;
import com.torroren.business.dialog.OrderCashVerifyDialog;
import com.torroren.business.dialog.PeriodDateDialog;
import com.torroren.business.dialog.ProductSkuDialog;
import com.torroren.business.dialog.RedDescEditDialog;
import com.torroren.business.dialog.ResetTimeDialog;
import com.torroren.business.dialog.ScheduleStartDialog;
import com.torroren.business.dialog.ScheduleTypeDialog;
import com.torroren.business.dialog.SelectAreaDialog;
import com.torroren.business.dialog.SelectCardTypeDialog;
import com.torroren.business.dialog.SelectRechargeCardDialog;
import com.torroren.business.dialog.ServiceTimeDialog;
import com.torroren.business.dialog.SettleTimeDialog;
import com.torroren.business.dialog.ShareDialog;
import com.torroren.business.dialog.ShareGroupDialog;
import com.torroren.business.dialog.SmsSendTimeDialog;
import com.torroren.business.dialog.SourceFilterDialog;
import com.torroren.business.dialog.TagDialog;
import com.torroren.business.dialog.TypeDialog;
import com.torroren.business.dialog.VipPhoneDialog;
import com.torroren.business.dialog.WriteOffDialog;
import com.torroren.business.home.book.ui.WheelDialog;
import com.torroren.business.home.order.ui.OrderCashPreferDialogFragment;
import com.torroren.business.manager.product.ui.CategoryAddDialogFragment;
import com.torroren.business.manager.project.ui.PickPhotoDialogFragment;
import com.torroren.business.manager.project.ui.PickVideoDialogFragment;
import com.torroren.business.manager.project.ui.SelectPhotoDialogFragment;
import com.torroren.business.manager.report.daily.ui.ListDateDialog;
import com.torroren.business.manager.report.daily.ui.YearDateDialog;
import com.torroren.business.me.mall.ui.MallActivity;
import com.torroren.business.me.shopinfo.ui.MainBusinessDialogFragment;
import com.torroren.business.view.BillTipDialogFragment;
import com.torroren.business.view.ConfirmDialogFragment;
import com.torroren.business.view.TipDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import app.event.Message2;
import de.greenrobot.event.EventBus;

/**
 * DialogLauncher holds no state of its own: every method is static and works only through the
 * Activity passed in, so each dialog lives in that Activity's fragment manager and is found again
 * there by its tag on the next call.
 */
public class DialogLauncher {

    /**
     * The Context is cast to Activity before use, so any other kind of Context fails here with
     * ClassCastException. The confirm dialog gets this method's own cancel and confirm labels, no
     * cancel callback is passed, and only the confirm callback starts MallActivity.
     */
    public static void showBuyMallPrompt(Context context, String content) {
        showConfirmDialogWithButtons((Activity) context, content, "取消", "去购买", () -> {
            Intent intent = new Intent(context, MallActivity.class);
            // A fixed extra under the key "type" is handed to MallActivity; how that screen reads
            // it lies outside this method.
            intent.putExtra("type", 0);
            context.startActivity(intent);
        });
    }

    // 编辑评价
    public static void showEditEvaluateDialog(Activity context, final String contentId) {
        // The tag under which the dialog is both looked up and added; the two uses must carry the
        // same string, and it must belong to this dialog type alone because the found fragment is
        // cast to EditEvaluateDialog.
        String FT = "EditEvaluateDialog";
        // findFragmentByTag returns the instance this Activity's fragment manager already holds
        // under the tag, or null when there is none; a non-null result is reused so that a second
        // tap does not stack another copy of the same dialog.
        EditEvaluateDialog existing = (EditEvaluateDialog) context.getFragmentManager().findFragmentByTag(FT);
        EditEvaluateDialog dialog;
        if (existing == null) {
            dialog = new EditEvaluateDialog();
        } else {
            dialog = existing;
        }
        // The transaction is begun in both branches, since the final show step uses it whether the
        // dialog was just created or found.
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        // Only a newly created dialog is given arguments and added; a reused dialog keeps the
        // evaluation id from the call that created it, so a different contentId passed while it is
        // present is not applied.
        if (existing == null) {
            Bundle args = new Bundle();
            // The id string goes in through putSerializable, which accepts it because String is
            // Serializable; the key must match the one the dialog reads.
            args.putSerializable("evaluate_id", contentId);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            // commitAllowingStateLoss only schedules the add on the main thread and, unlike
            // commit(), does not throw when the Activity has already saved its state; in that case
            // the add may be missing if the Activity is later restored from the saved state.
            ft.commitAllowingStateLoss();
        }
        ft.show(dialog);
    }

    // 提示弹窗
    public static void showTipDialog(Activity context, String content) {
        // Same find-or-create steps as showEditEvaluateDialog, except that a new dialog is added
        // and its commit scheduled before its arguments are filled in.
        String FT = "TipDialogFragment";
        TipDialogFragment existing = (TipDialogFragment) context.getFragmentManager().findFragmentByTag(FT);
        TipDialogFragment dialog;
        if (existing == null) {
            dialog = new TipDialogFragment();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        // Setting arguments after commitAllowingStateLoss still works because the commit is only
        // scheduled, so the fragment is not yet attached when setArguments runs. A dialog already
        // present under the tag keeps its earlier content.
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("content", content);
            dialog.setArguments(args);
        }
        ft.show(dialog);
    }

    /**
     * Passes the phone string under "phone" to a new dialog only; while a VipPhoneDialog is
     * present, the number from the call that created it stays. No listener is set, so nothing is
     * reported back to the caller through this method.
     */
    public static void showVipPhoneDialog(Activity context, String phone) {
        String FT = "VipPhoneDialog";
        VipPhoneDialog existing = (VipPhoneDialog) context.getFragmentManager().findFragmentByTag(FT);
        VipPhoneDialog dialog;
        if (existing == null) {
            dialog = new VipPhoneDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("phone", phone);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        ft.show(dialog);
    }

    // 类别
    public static void showCategoryAddDialog(Activity context, int type, final ArrayList<Category> list,
                                             CategoryType select, CategoryAddDialogFragment.CategorySelectListener listener) {
        // Category chooser: the type, the category list and the selected CategoryType travel in
        // the Bundle. The listener is attached only to a new instance, so a reused dialog keeps
        // reporting to the listener of the call that created it.
        String FT = "CategoryAddDialogFragment";
        CategoryAddDialogFragment existing = (CategoryAddDialogFragment) context.getFragmentManager().findFragmentByTag(FT);
        CategoryAddDialogFragment dialog;
        if (existing == null) {
            dialog = new CategoryAddDialogFragment();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
            // Arguments and listener are filled in after the scheduled commit and before the
            // fragment attaches; a reused dialog skips this whole block.
            Bundle args = new Bundle();
            // ArrayList is Serializable, so the list goes into the Bundle as it is; each Category
            // element must be Serializable too, or writing the Bundle out when the Activity saves
            // its state fails.
            args.putSerializable("category_list", list);
            args.putSerializable("category_type", select);
            args.putInt("type", type);
            dialog.setArguments(args);
            dialog.setListener(listener);
        }
        ft.show(dialog);
    }

    /**
     * Opens the video picker with no arguments and no listener; the only work here is adding it
     * under its tag when no instance is present yet.
     */
    public static void showPickVideoDialog(Activity context) {
        String FT = "PickVideoDialogFragment";
        PickVideoDialogFragment existing = (PickVideoDialogFragment) context.getFragmentManager().findFragmentByTag(FT);
        PickVideoDialogFragment dialog;
        if (existing == null) {
            dialog = new PickVideoDialogFragment();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        ft.show(dialog);
    }

    /**
     * Main-business chooser: the Dict list goes under "data" and the current selection under
     * "select". As with the category dialog, both the arguments and the listener are applied after
     * the scheduled commit and only to a newly created instance.
     */
    public static void showMainBusinessDialog(Activity context, ArrayList<Dict> list, String select,
                                              MainBusinessDialogFragment.OnSelectListener listener) {
        String FT = "MainBusinessDialogFragment";
        MainBusinessDialogFragment existing = (MainBusinessDialogFragment) context.getFragmentManager().findFragmentByTag(FT);
        MainBusinessDialogFragment dialog;
        if (existing == null) {
            dialog = new MainBusinessDialogFragment();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
            Bundle args = new Bundle();
            args.putSerializable("data", list);
            args.putSerializable("select", select);
            dialog.setArguments(args);
            dialog.setListener(listener);
        }
        ft.show(dialog);
    }

    /**
     * Plain confirm: passes null for both button labels and no cancel callback; the null labels go
     * into the Bundle unchanged, so the labels shown are decided by the dialog itself.
     */
    public static void showConfirmDialog(Activity context, String content, ConfirmDialogFragment.ConfirmListener listener) {
        showConfirmDialogWithButtonsAndCancel(context, content, null, null, listener, null);
    }

    /**
     * Same as showConfirmDialog but forwards a cancel callback along with the confirm callback;
     * button labels stay null.
     */
    public static void showConfirmDialogWithCancel(Activity context, String content, ConfirmDialogFragment.ConfirmListener listener,
                                                   ConfirmDialogFragment.ConfirmCancelListener cancelListener) {
        showConfirmDialogWithButtonsAndCancel(context, content, null, null, listener, cancelListener);
    }

    /**
     * Custom button labels with only a confirm callback; the cancel callback passed on is null.
     */
    public static void showConfirmDialogWithButtons(Activity context, String content, String cancel, String confirm,
                                                    ConfirmDialogFragment.ConfirmListener listener) {
        showConfirmDialogWithButtonsAndCancel(context, content, cancel, confirm, listener, null);
    }

    /**
     * Every confirm wrapper above ends here, and showCharSequenceConfirmDialog uses the same tag,
     * so only one ConfirmDialogFragment is held under it at a time; a call made while one is
     * present changes neither its text nor its callbacks.
     */
    public static void showConfirmDialogWithButtonsAndCancel(Activity context, String content, String cancel, String confirm,
                                                             ConfirmDialogFragment.ConfirmListener listener, ConfirmDialogFragment.ConfirmCancelListener cancelListener) {
        String FT = "ConfirmDialogFragment";
        ConfirmDialogFragment existing = (ConfirmDialogFragment) context.getFragmentManager().findFragmentByTag(FT);
        ConfirmDialogFragment dialog;
        if (existing == null) {
            dialog = new ConfirmDialogFragment();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
            Bundle args = new Bundle();
            // The content string is stored under the key "title"; it is the only text key besides
            // the two button labels.
            args.putString("title", content);
            args.putString("confirm", confirm);
            args.putString("cancel", cancel);
            dialog.setArguments(args);
            // The cancel callback is set only together with a non-null confirm listener: with
            // listener null neither setter runs, even when a cancelListener was supplied.
            if (listener != null) {
                dialog.setConfirmListener(listener);
                dialog.setCancelListener(cancelListener);
            }
        }
        ft.show(dialog);
    }

    /**
     * CharSequence form of the confirm helper, so styled text such as a Spanned reaches the
     * dialog: putCharSequence keeps the spans, while the String form stores plain text. It shares
     * the "ConfirmDialogFragment" tag and therefore reuses whichever confirm dialog is present, no
     * matter which helper created it.
     */
    public static void showCharSequenceConfirmDialog(Activity context, CharSequence content, String cancel, String confirm,
                                                     ConfirmDialogFragment.ConfirmListener listener,ConfirmDialogFragment.ConfirmCancelListener cancelListener) {
        String FT = "ConfirmDialogFragment";
        ConfirmDialogFragment existing = (ConfirmDialogFragment) context.getFragmentManager().findFragmentByTag(FT);
        ConfirmDialogFragment dialog;
        if (existing == null) {
            dialog = new ConfirmDialogFragment();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
            Bundle args = new Bundle();
            args.putCharSequence("title", content);
            args.putString("confirm", confirm);
            args.putString("cancel", cancel);
            dialog.setArguments(args);
            if (listener != null) {
                dialog.setConfirmListener(listener);
                dialog.setCancelListener(cancelListener);
            }
        }
        ft.show(dialog);
    }

    /**
     * Bill tip dialog with a title and three text lines under "textOne", "textTwo" and
     * "textThree"; no listener is set. Arguments are filled in after the scheduled commit and only
     * for a new instance.
     */
    public static void showBillTipDialog(Activity context, String title, String content1, String content2, String content3) {
        String FT = "BillTipDialogFragment";
        BillTipDialogFragment existing = (BillTipDialogFragment) context.getFragmentManager().findFragmentByTag(FT);
        BillTipDialogFragment dialog;
        if (existing == null) {
            dialog = new BillTipDialogFragment();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("textOne", content1);
            args.putString("textTwo", content2);
            args.putString("textThree", content3);
            dialog.setArguments(args);
        }
        ft.show(dialog);
    }

    // 选择时间
    public static void showYearDateDialog(Activity context, String title, int minYear, int maxYear, int type, DateTime select,
                                          YearDateDialog.DateSelectListener listener) {
        // Date chooser bounded by minYear and maxYear, with type under "dateType" and the
        // preselected DateTime under "dateTime". The arguments reach only a new dialog.
        String FT = "YearDateDialog";
        YearDateDialog existing = (YearDateDialog) context.getFragmentManager().findFragmentByTag(FT);
        YearDateDialog dialog;
        if (existing == null) {
            dialog = new YearDateDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        Calendar calendar = Calendar.getInstance();
        long timeMillis = System.currentTimeMillis();
        calendar.setTimeInMillis(timeMillis);
        if (existing == null) {
            Bundle args = new Bundle();
            args.putInt("minYear", minYear);
            args.putInt("maxYear", maxYear);
            args.putString("title", title);
            args.putInt("dateType", type);
            args.putSerializable("dateTime", select);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        // Set outside the new-instance check, so it replaces the listener of a reused dialog as
        // well and results go to the latest caller.
        dialog.setDateSelectListener(listener);
        ft.show(dialog);
    }

    // 选择时间
    public static void showListDateDialog(Activity context, String title, List<Prefer> list, int selectPosition
            , ListDateDialog.PositionListener listener) {
        // List chooser with a title and the preselected position under "selectedPosition";
        // arguments only for a new dialog.
        String FT = "ListDateDialog";
        ListDateDialog existing = (ListDateDialog) context.getFragmentManager().findFragmentByTag(FT);
        ListDateDialog dialog;
        if (existing == null) {
            dialog = new ListDateDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putInt("selectedPosition", selectPosition);
            args.putString("title", title);
            // The List is cast to Serializable, so an implementation that is not Serializable
            // throws ClassCastException here; passing an ArrayList meets this.
            args.putSerializable("list", (Serializable) list);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        // Replaced on every call, including for a dialog found under the tag.
        dialog.setPositionListener(listener);
        ft.show(dialog);
    }

    // 选择类型
    public static void showTypeDialog(Activity context, String title, String[] list, String select, TypeDialog.OnSelectListener listener) {
        // Chooser over a String array, which can go in through putSerializable because Java arrays
        // are Serializable; the current selection travels as a string under "select_item". The
        // listener is replaced on every call, while title, list and selection reach only a new
        // dialog.
        String FT = "TypeDialog";
        TypeDialog existing = (TypeDialog) context.getFragmentManager().findFragmentByTag(FT);
        TypeDialog dialog;
        if (existing == null) {
            dialog = new TypeDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("select_item", select);
            args.putString("title", title);
            args.putSerializable("list", list);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    /**
     * Wheel chooser: the list goes through the same Serializable cast as in showListDateDialog and
     * must meet the same rule. The listener is replaced on every call.
     */
    public static void showWheelDialog(Activity context, String title, List<WheelItem> list, WheelDialog.OnConfirmListener listener) {
        String FT = "WheelDialog";
        WheelDialog existing = (WheelDialog) context.getFragmentManager().findFragmentByTag(FT);
        WheelDialog dialog;
        if (existing == null) {
            dialog = new WheelDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putSerializable("list", (Serializable) list);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    // 结算周期
    public static void showSettleTimeDialog(Activity context, String title, int nowStartHour, int nowStartMinute
            , SettleTimeDialog.OnTimeSelectedListener listener) {
        // Settle time picker: title plus hour and minute as ints under "hour_select" and
        // "minute_select". No range check happens here, so the caller must pass values the
        // dialog's pickers accept. The listener is replaced on every call.
        String FT = "SettleTimeDialog";
        SettleTimeDialog existing = (SettleTimeDialog) context.getFragmentManager().findFragmentByTag(FT);
        SettleTimeDialog dialog;
        if (existing == null) {
            dialog = new SettleTimeDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putInt("hour_select", nowStartHour);
            args.putInt("minute_select", nowStartMinute);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    // 卡类型选择
    public static void showCardShowTypeDialog(Activity context, int type, CardShowTypeDialog.ConfirmListener listener) {
        // The int parameter type is stored under the key "index", which is the name the dialog
        // reads it by; it reaches only a new dialog, while the confirm listener is replaced on
        // every call.
        String FT = "CardShowTypeDialog";
        CardShowTypeDialog existing = (CardShowTypeDialog) context.getFragmentManager().findFragmentByTag(FT);
        CardShowTypeDialog dialog;
        if (existing == null) {
            dialog = new CardShowTypeDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putInt("index", type);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        dialog.setConfirmListener(listener);
        ft.show(dialog);
    }

    // 分销客户筛选
    public static void showDistributionCustomerFilterDialog(Activity context, boolean isBind, String selectLevel,
                                                            DistributionTeamCount data, DistributionCustomerFilterDialog.OnFilterConfirmListener listener) {
        // Distribution customer filter: the isBind flag, the selected level under "level" and the
        // DistributionTeamCount under "data" go to a new dialog only. The filter listener is
        // replaced on every call, so results reach the latest caller.
        String FT = "DistributionCustomerFilterDialog";
        DistributionCustomerFilterDialog existing = (DistributionCustomerFilterDialog) context.getFragmentManager()
                .findFragmentByTag(FT);
        DistributionCustomerFilterDialog dialog;
        if (existing == null) {
            dialog = new DistributionCustomerFilterDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putBoolean("isBind", isBind);
            args.putString("level", selectLevel);
            args.putSerializable("data", data);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        dialog.setFilterListener(listener);
        ft.show(dialog);
    }

    // 门店活动卡券类型选择
    public static void showActivityCardShowTypeDialog(Activity context, int index,
                                                      ActivityCardShowTypeDialog.OnShowTypeChosenListener listener) {
        // Activity card show-type chooser with the current index under "index"; the chosen-type
        // listener is replaced on every call, the index only for a new dialog.
        String FT = "ActivityCardShowTypeDialog";
        ActivityCardShowTypeDialog existing =
                (ActivityCardShowTypeDialog) context.getFragmentManager().findFragmentByTag(FT);
        ActivityCardShowTypeDialog dialog;
        if (existing == null) {
            dialog = new ActivityCardShowTypeDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putInt("index", index);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    // 卡礼品套餐规格选择
    public static void showCardGoodsSkuDialog(Activity context, CardPresentDetail data,
                                              CardGoodsSkuDialog.SkuSelectListener listener) {
        // Card gift SKU chooser: the CardPresentDetail goes under "data" for a new dialog, and the
        // submit listener is replaced on every call.
        String FT = "CardGoodsSkuDialog";
        CardGoodsSkuDialog existing =
                (CardGoodsSkuDialog) context.getFragmentManager().findFragmentByTag(FT);
        CardGoodsSkuDialog dialog;
        if (existing == null) {
            dialog = new CardGoodsSkuDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("data", data);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        dialog.setSubmitListener(listener);
        ft.show(dialog);
    }

    /**
     * Product SKU chooser: the ProductManager goes under "data" for a new dialog, and the
     * selection listener is replaced on every call.
     */
    public static void showProductSkuDialog(Activity context, ProductManager data,
                                            ProductSkuDialog.SkuSelectListener listener) {
        String FT = "ProductSkuDialog";
        ProductSkuDialog existing =
                (ProductSkuDialog) context.getFragmentManager().findFragmentByTag(FT);
        ProductSkuDialog dialog;
        if (existing == null) {
            dialog = new ProductSkuDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("data", data);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        dialog.setOnSkuSelectedListener(listener);
        ft.show(dialog);
    }

    // 卡礼品赠送
    public static void showCardSelectPresentDialog(Activity context, CardManager data,
                                                   CardSelectPresentDialog.SubmitListener listener, CardSelectPresentDialog.DismissListener dismissListener) {
        // Card gift chooser with two callbacks, submit and dismiss; both are replaced on every
        // call, while the CardManager under "data" reaches only a new dialog.
        String FT = "CardSelectPresentDialog";
        CardSelectPresentDialog existing =
                (CardSelectPresentDialog) context.getFragmentManager().findFragmentByTag(FT);
        CardSelectPresentDialog dialog;
        if (existing == null) {
            dialog = new CardSelectPresentDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("data", data);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        dialog.setSubmitListener(listener);
        dialog.setDismissListener(dismissListener);
        ft.show(dialog);
    }

    // 卡礼品说明
    public static void showCardPresentDialog(Activity context, CardManager data,
                                             CardPresentDialog.PresentDismissListener listener) {
        // Card gift description: the CardManager under "data" for a new dialog, and a dismiss
        // listener replaced on every call.
        String FT = "CardPresentDialog";
        CardPresentDialog existing =
                (CardPresentDialog) context.getFragmentManager().findFragmentByTag(FT);
        CardPresentDialog dialog;
        if (existing == null) {
            dialog = new CardPresentDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("data", data);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        dialog.setDismissListener(listener);
        ft.show(dialog);
    }

    // 卡礼品适用门店
    public static void showCardShopDialog(Activity context, ArrayList<CardShop> data) {
        // Shop list for a card: only the CardShop list under "data", with no listener, so the
        // dialog reports nothing back through this method.
        String FT = "CardShopDialog";
        CardShopDialog existing =
                (CardShopDialog) context.getFragmentManager().findFragmentByTag(FT);
        CardShopDialog dialog;
        if (existing == null) {
            dialog = new CardShopDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("data", data);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        ft.show(dialog);
    }

    // 卡说明
    public static void showCardContentDialog(Activity context, VipMemberCardList data,
                                             CardContentDialog.ContentDismissListener listener) {
        // Card description: the VipMemberCardList under "data" for a new dialog, and a dismiss
        // listener replaced on every call.
        String FT = "CardContentDialog";
        CardContentDialog existing =
                (CardContentDialog) context.getFragmentManager().findFragmentByTag(FT);
        CardContentDialog dialog;
        if (existing == null) {
            dialog = new CardContentDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("data", data);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        dialog.setDismissListener(listener);
        ft.show(dialog);
    }

    // 充值-选择卡
    public static void showSelectRechargeCardDialog(Activity context, String cardId, ArrayList<VipMemberCardList> data,
                                                    SelectRechargeCardDialog.OnCardSelectedListener listener) {
        // Recharge card chooser: the current card id under "card_id" and the card list under
        // "data" reach only a new dialog; the selection listener is replaced on every call.
        String FT = "SelectRechargeCardDialog";
        SelectRechargeCardDialog existing = (SelectRechargeCardDialog) context.getFragmentManager().findFragmentByTag(FT);
        SelectRechargeCardDialog dialog;
        if (existing == null) {
            dialog = new SelectRechargeCardDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {

            Bundle args = new Bundle();
            args.putString("card_id", cardId);
            args.putSerializable("data", data);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        dialog.setOnCardSelectedListener(listener);
        ft.show(dialog);
    }

    /**
     * Time picker using the same int keys "hour_select" and "minute_select" as
     * showSettleTimeDialog; title and time reach only a new dialog, and the listener is replaced
     * on every call.
     */
    public static void showResetTimeDialog(Activity context, String title, int startHour, int startMinute
            , ResetTimeDialog.TimeSelectListener listener) {
        String FT = "ResetTimeDialog";
        ResetTimeDialog existing = (ResetTimeDialog) context.getFragmentManager().findFragmentByTag(FT);
        ResetTimeDialog dialog;
        if (existing == null) {
            dialog = new ResetTimeDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putInt("hour_select", startHour);
            args.putInt("minute_select", startMinute);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setOnTimeSelectedListener(listener);
        ft.show(dialog);
    }

    // 服务时间
    public static void showServiceTimeDialog(Activity context, String title, int nowStartHour, int nowStartMinute
            , int nowEndHour, int nowEndMinute, ServiceTimeDialog.OnTimeSelectedListener listener) {
        // Service hours picker with start and end hour and minute as four ints. Nothing here
        // checks that the end lies after the start or that the values are in range; the listener
        // is replaced on every call.
        String FT = "ServiceTimeDialog";
        ServiceTimeDialog existing =
                (ServiceTimeDialog) context.getFragmentManager().findFragmentByTag(FT);
        ServiceTimeDialog dialog;
        if (existing == null) {
            dialog = new ServiceTimeDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putInt("start_hour_select", nowStartHour);
            args.putInt("start_minute_select", nowStartMinute);
            args.putInt("end_hour_select", nowEndHour);
            args.putInt("end_minute_select", nowEndMinute);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    /**
     * Date picker whose year, month and day are passed as strings, not ints, under "year_select",
     * "month_select" and "day_select"; the listener is replaced on every call.
     */
    public static void showDateDialog(Activity context, String title, String year, String month, String day, DateDialog.DateSelectListener listener) {
        String FT = "DateDialog";
        DateDialog existing = (DateDialog) context.getFragmentManager().findFragmentByTag(FT);
        DateDialog dialog;
        if (existing == null) {
            dialog = new DateDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("year_select", year);
            args.putString("month_select", month);
            args.putString("day_select", day);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    /**
     * Same string keys and layout of arguments as showDateDialog, for GroupEditDateDialog; the
     * date reaches only a new dialog, and the listener is replaced on every call.
     */
    public static void showGroupEditDateDialog(Activity context, String title, String year, String month, String day, GroupEditDateDialog.OnDateSelectListener listener) {
        String FT = "GroupEditDateDialog";
        GroupEditDateDialog existing =
                (GroupEditDateDialog) context.getFragmentManager().findFragmentByTag(FT);
        GroupEditDateDialog dialog;
        if (existing == null) {
            dialog = new GroupEditDateDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("year_select", year);
            args.putString("month_select", month);
            args.putString("day_select", day);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setOnDateSelectListener(listener);
        ft.show(dialog);
    }

    // 选择时间
    public static void showPeriodDateDialog(Activity context, String title, String year, String month, String day,
                                            PeriodDateDialog.OnDateSelectedListener listener) {
        // Same string keys as showDateDialog, for PeriodDateDialog; the listener is replaced on
        // every call.
        String FT = "PeriodDateDialog";
        PeriodDateDialog existing = (PeriodDateDialog) context.getFragmentManager().findFragmentByTag(FT);
        PeriodDateDialog dialog;
        if (existing == null) {
            dialog = new PeriodDateDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("year_select", year);
            args.putString("month_select", month);
            args.putString("day_select", day);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    /**
     * Adds hour and minute to the date as strings under "hour_select" and "minute_select". The
     * same key names carry ints in showSettleTimeDialog, so each dialog must read the type its own
     * helper writes.
     */
    public static void showDateTimeDialog(Activity context, String title, String year, String month, String day,
                                          String hour, String minute, DateTimeDialog.DateTimeSelectListener listener) {
        String FT = "DateTimeDialog";
        DateTimeDialog existing = (DateTimeDialog) context.getFragmentManager().findFragmentByTag(FT);
        DateTimeDialog dialog;
        if (existing == null) {
            dialog = new DateTimeDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("year_select", year);
            args.putString("month_select", month);
            args.putString("day_select", day);
            args.putString("hour_select", hour);
            args.putString("minute_select", minute);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    // 提现弹窗
    public static void showDistributionWithdrawNoteDialog(Activity context, WithdrawApply data,
                                                          DistributionWithdrawNoteDialog.OnOptionSelectedListener listener) {
        // Withdraw note: the WithdrawApply under "data" for a new dialog, and an option listener
        // replaced on every call.
        String FT = "DistributionWithdrawNoteDialog";
        DistributionWithdrawNoteDialog existing =
                (DistributionWithdrawNoteDialog) context.getFragmentManager().findFragmentByTag(FT);
        DistributionWithdrawNoteDialog dialog;
        if (existing == null) {
            dialog = new DistributionWithdrawNoteDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("data", data);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    /**
     * Send-time picker: besides the preselected strings, the caller supplies the candidate list
     * for each column under "year_data" through "minute_data". Nothing here builds or checks those
     * lists; the listener is replaced on every call.
     */
    public static void showSmsSendTimeDialog(Activity context, String title, String year, String month, String day
            , String hour, String minute, ArrayList<String> yearList, ArrayList<String> monthList, ArrayList<String> dayList
            , ArrayList<String> hourList, ArrayList<String> minuteList, SmsSendTimeDialog.OnTimeSelectedListener listener) {
        String FT = "SmsSendTimeDialog";
        SmsSendTimeDialog existing =
                (SmsSendTimeDialog) context.getFragmentManager().findFragmentByTag(FT);
        SmsSendTimeDialog dialog;
        if (existing == null) {
            dialog = new SmsSendTimeDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("year_select", year);
            args.putString("month_select", month);
            args.putString("day_select", day);
            args.putString("hour_select", hour);
            args.putString("minute_select", minute);
            args.putSerializable("year_data", yearList);
            args.putSerializable("month_data", monthList);
            args.putSerializable("day_data", dayList);
            args.putSerializable("hour_data", hourList);
            args.putSerializable("minute_data", minuteList);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    // 团购
    public static void showGroupUpTimeDialog(Activity context, String title, String year, String month, String day
            , String startHour, String startMinute, ArrayList<String> yearData, ArrayList<String> monthData
            , ArrayList<String> dayData, ArrayList<String> hourData, ArrayList<String> minuteData
            , GroupUpTimeDialog.TimeSelectListener listener) {
        // Same shape as showSmsSendTimeDialog, but the candidate lists go under camel-case keys
        // such as "yearData"; code moved between the two helpers has to use each dialog's own key
        // names.
        String FT = "GroupUpTimeDialog";
        GroupUpTimeDialog existing =
                (GroupUpTimeDialog) context.getFragmentManager().findFragmentByTag(FT);
        GroupUpTimeDialog dialog;
        if (existing == null) {
            dialog = new GroupUpTimeDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("year_select", year);
            args.putString("month_select", month);
            args.putString("day_select", day);
            args.putString("hour_select", startHour);
            args.putString("minute_select", startMinute);
            args.putSerializable("yearData", yearData);
            args.putSerializable("monthData", monthData);
            args.putSerializable("dayData", dayData);
            args.putSerializable("hourData", hourData);
            args.putSerializable("minuteData", minuteData);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setTimeSelectListener(listener);
        ft.show(dialog);
    }

    /**
     * Date-time picker with the five values as strings under the "_select" keys; the confirm
     * listener is replaced on every call.
     */
    public static void showMarketDateTimeDialog(Activity context, String title, String year, String month, String day,
                                                String hour, String minute, MarketDateTimeDialog.DateTimeConfirmListener listener) {
        String FT = "MarketDateTimeDialog";
        MarketDateTimeDialog existing =
                (MarketDateTimeDialog) context.getFragmentManager().findFragmentByTag(FT);
        MarketDateTimeDialog dialog;
        if (existing == null) {
            dialog = new MarketDateTimeDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("year_select", year);
            args.putString("month_select", month);
            args.putString("day_select", day);
            args.putString("hour_select", hour);
            args.putString("minute_select", minute);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setOnConfirmListener(listener);
        ft.show(dialog);
    }

    /**
     * Time range picker taking the chosen start and end, the service window's start and end, and
     * an isFullDay flag, ten values in all, passed to a new dialog only; the listener is replaced
     * on every call.
     */
    public static void showGroupTimeDialog(Activity context, String title, int startHour, int startMinute
            , int endHour, int endMinute, int serviceStartHour, int serviceStartMinute, int serviceEndHour
            , int serviceEndMinute, boolean isFullDay, GroupTimeDialog.TimeSelectListener listener) {
        // The lookup tag comes from the class's simple name while the add below uses the literal
        // "GroupTimeDialog"; the two must stay equal for a later call to find the dialog already
        // present.
        String FT = GroupTimeDialog.class.getSimpleName();
        GroupTimeDialog existing =
                (GroupTimeDialog) context.getFragmentManager().findFragmentByTag(FT);
        GroupTimeDialog dialog;
        if (existing == null) {
            dialog = new GroupTimeDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putInt("start_hour_select", startHour);
            args.putInt("start_minute_select", startMinute);
            args.putInt("end_hour_select", endHour);
            args.putInt("end_minute_select", endMinute);
            args.putInt("service_start_hour", serviceStartHour);
            args.putInt("service_start_minute", serviceStartMinute);
            args.putInt("service_end_hour", serviceEndHour);
            args.putInt("service_end_minute", serviceEndMinute);
            args.putBoolean("is_full_day", isFullDay);
            dialog.setArguments(args);
            ft.add(dialog, "GroupTimeDialog");
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    // 自定义时间
    public static void showCustomDateDialog(Activity context, String select_start_year, String select_start_month
            , String select_start_day, String select_end_year, String select_end_month
            , String select_end_day, CustomDateDialog.DateSelectListener listener) {
        // Date range picker: the start date uses the plain "_select" keys and the end date the
        // "end_" keys, all as strings; the listener is replaced on every call.
        String FT = "CustomDateDialog";
        CustomDateDialog existing = (CustomDateDialog) context.getFragmentManager().findFragmentByTag(FT);
        CustomDateDialog dialog;
        if (existing == null) {
            dialog = new CustomDateDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("year_select", select_start_year);
            args.putString("month_select", select_start_month);
            args.putString("day_select", select_start_day);
            args.putString("end_year_select", select_end_year);
            args.putString("end_month_select", select_end_month);
            args.putString("end_day_select", select_end_day);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setDateSelectListener(listener);
        ft.show(dialog);
    }

    // 接待评价日期选择
    public static void showEvaluateDateDialog(Activity context, String title, String year, String month, String day
            , EvaluateDateDialog.OnDateSelectedListener listener) {
        // Same string keys as showDateDialog, for EvaluateDateDialog; the listener is replaced on
        // every call.
        String FT = "EvaluateDateDialog";
        EvaluateDateDialog existing =
                (EvaluateDateDialog) context.getFragmentManager().findFragmentByTag(FT);
        EvaluateDateDialog dialog;
        if (existing == null) {
            dialog = new EvaluateDateDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("year_select", year);
            args.putString("month_select", month);
            args.putString("day_select", day);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setOnDateSelectedListener(listener);
        ft.show(dialog);
    }

    /**
     * The preselected year, month and day are stored under "year", "month" and "day", not the
     * "_select" keys other date helpers use, with the candidate lists under "year_data",
     * "month_data" and "day_data"; the listener is replaced on every call.
     */
    public static void showScheduleStartDialog(Activity context, String title, String year, String month, String day
            , ArrayList<String> yearData, ArrayList<String> monthData, ArrayList<String> dayData
            , ScheduleStartDialog.OnScheduleSelectedListener listener) {
        String FT = "ScheduleStartDialog";
        ScheduleStartDialog existing =
                (ScheduleStartDialog) context.getFragmentManager().findFragmentByTag(FT);
        ScheduleStartDialog dialog;
        if (existing == null) {
            dialog = new ScheduleStartDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putSerializable("year", year);
            args.putSerializable("month", month);
            args.putSerializable("day", day);
            args.putSerializable("year_data", yearData);
            args.putSerializable("month_data", monthData);
            args.putSerializable("day_data", dayData);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setOnScheduleSelectedListener(listener);
        ft.show(dialog);
    }

    // 日程类型选择
    public static void showScheduleTypeDialog(Activity context, String title, ArrayList<String> list, String select,
                                              ScheduleTypeDialog.OnItemSelectedListener listener) {
        // Item chooser over an ArrayList of strings under "list" with the current item under
        // "select_item"; the listener is replaced on every call.
        String FT = "ScheduleTypeDialog";
        ScheduleTypeDialog existing =
                (ScheduleTypeDialog) context.getFragmentManager().findFragmentByTag(FT);
        ScheduleTypeDialog dialog;
        if (existing == null) {
            dialog = new ScheduleTypeDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putSerializable("list", list);
            args.putString("select_item", select);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setOnItemSelectedListener(listener);
        ft.show(dialog);
    }

    /**
     * Birthday filter: an int type and a string value go to a new dialog, and the confirm listener
     * is replaced on every call.
     */
    public static void showMemberBirthdayDialog(Activity context, int type, String value, MemberBirthdayDialog.BirthdayConfirmListener listener) {
        String FT = "MemberBirthdayDialog";
        MemberBirthdayDialog existing =
                (MemberBirthdayDialog) context.getFragmentManager().findFragmentByTag(FT);
        MemberBirthdayDialog dialog;
        if (existing == null) {
            dialog = new MemberBirthdayDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putInt("type", type);
            args.putString("value", value);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        dialog.setOnConfirmListener(listener);
        ft.show(dialog);
    }

    /**
     * Visit-count filter with an int type and from/to bounds as strings; nothing here checks that
     * the bounds are numeric or ordered, and the listener is replaced on every call.
     */
    public static void showMemberTimesDialog(Activity context, int type, String from, String to, MemberTimesDialog.OnTimesSelectedListener listener) {
        String FT = "MemberTimesDialog";
        MemberTimesDialog existing =
                (MemberTimesDialog) context.getFragmentManager().findFragmentByTag(FT);
        MemberTimesDialog dialog;
        if (existing == null) {
            dialog = new MemberTimesDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putInt("type", type);
            args.putString("from", from);
            args.putString("to", to);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    /**
     * Balance filter with the same three keys as showMemberTimesDialog, for MemberBalanceDialog;
     * the confirm listener is replaced on every call.
     */
    public static void showMemberBalanceDialog(Activity context, int type, String from, String to, MemberBalanceDialog.BalanceConfirmListener listener) {
        String FT = "MemberBalanceDialog";
        MemberBalanceDialog existing =
                (MemberBalanceDialog) context.getFragmentManager().findFragmentByTag(FT);
        MemberBalanceDialog dialog;
        if (existing == null) {
            dialog = new MemberBalanceDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("from", from);
            args.putString("to", to);
            args.putInt("type", type);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setOnConfirmListener(listener);
        ft.show(dialog);
    }

    /**
     * Platform chooser with no arguments; only the listener is passed, and it is replaced on every
     * call.
     */
    public static void showShareDialog(Activity context, ShareDialog.OnPlatformSelectedListener listener) {
        String FT = "ShareDialog";
        ShareDialog existing = (ShareDialog) context.getFragmentManager().findFragmentByTag(FT);
        ShareDialog dialog;
        if (existing == null) {
            dialog = new ShareDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    // 会员卡赠送类型
    public static void showCardPresentAddDialog(Activity context, String title, boolean isProject
            , boolean isGoods, boolean isGroup, CardPresentAddDialog.TypeSelectListener listener) {
        // Gift-type chooser: the title plus three flags under the keys "PROJECT", "GOODS" and
        // "GROUP" reach a new dialog, and the type listener is replaced on every call.
        String FT = "CardPresentAddDialog";
        CardPresentAddDialog existing =
                (CardPresentAddDialog) context.getFragmentManager().findFragmentByTag(FT);
        CardPresentAddDialog dialog;
        if (existing == null) {
            dialog = new CardPresentAddDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putBoolean("PROJECT", isProject);
            args.putBoolean("GOODS", isGoods);
            args.putBoolean("GROUP", isGroup);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setTypeSelectListener(listener);
        ft.show(dialog);
    }

    // 分享团购
    public static void showShareGroupDialog(Activity context, String type, ShareGroupDialog.OnShareListener listener) {
        // The type parameter is stored under the key "title", so the dialog reads it by that name;
        // the share listener is replaced on every call.
        String FT = "ShareGroupDialog";
        ShareGroupDialog existing = (ShareGroupDialog) context.getFragmentManager().findFragmentByTag(FT);
        ShareGroupDialog dialog;
        if (existing == null) {
            dialog = new ShareGroupDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", type);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    // 节日设置类别
    public static void showFestivalCategoryDialog(Activity context, String select, FestivalCategoryDialog.OnCategorySelectedListener listener) {
        // The current selection is stored under the key "title", so the dialog reads it by that
        // name; the listener is replaced on every call.
        String FT = "FestivalCategoryDialog";
        FestivalCategoryDialog existing = (FestivalCategoryDialog) context.getFragmentManager().findFragmentByTag(FT);
        FestivalCategoryDialog dialog;
        if (existing == null) {
            dialog = new FestivalCategoryDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", select);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setOnCategorySelectedListener(listener);
        ft.show(dialog);
    }

    //闹钟
    public static void showClockDialog(Activity context, ClockDialog.ClockListener listener) {
        // Clock dialog with no arguments; the action listener is replaced on every call.
        String FT = "ClockDialog";
        ClockDialog existing = (ClockDialog) context.getFragmentManager().findFragmentByTag(FT);
        ClockDialog dialog;
        if (existing == null) {
            dialog = new ClockDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setActionListener(listener);
        ft.show(dialog);
    }

    /**
     * Group-option dialog with no arguments; the listener is replaced on every call.
     */
    public static void showAddCardGroupDialog(Activity context, AddCardGroupDialog.OnGroupOptionListener listener) {
        String FT = "AddCardGroupDialog";
        AddCardGroupDialog existing = (AddCardGroupDialog) context.getFragmentManager().findFragmentByTag(FT);
        AddCardGroupDialog dialog;
        if (existing == null) {
            dialog = new AddCardGroupDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    /**
     * 添加红包的弹窗
     */
    public static void showAddRedPackageDialog(Activity context, AddRedPackageDialog.OnRedPackageTypeListener listener) {
        // No arguments are passed; the red packet type listener is replaced on every call.
        String FT = "AddRedPackageDialog";
        AddRedPackageDialog existing = (AddRedPackageDialog) context.getFragmentManager().findFragmentByTag(FT);
        AddRedPackageDialog dialog;
        if (existing == null) {
            dialog = new AddRedPackageDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    /**
     * Copy dialog: an int type for a new dialog only, and the copy listener replaced on every
     * call.
     */
    public static void showCopyDialog(Activity context, int type, CopyDialog.CopyListener listener) {
        String FT = "CopyDialog";
        CopyDialog existing = (CopyDialog) context.getFragmentManager().findFragmentByTag(FT);
        CopyDialog dialog;
        if (existing == null) {
            dialog = new CopyDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putInt("type", type);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    /**
     * Write-off dialog: the group order, its code, a type and a verify string reach a new dialog;
     * no listener is set, so this method gets nothing back.
     */
    public static void showWriteOffDialog(Activity context, ProjectGroupOrderInfo groupOrder,
                                          String groupCode, String type, String verify) {
        String FT = "WriteOffDialog";
        WriteOffDialog existing =
                (WriteOffDialog) context.getFragmentManager().findFragmentByTag(FT);
        WriteOffDialog dialog;
        if (existing == null) {
            dialog = new WriteOffDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("group_order", groupOrder);
            args.putString("group_code", groupCode);
            args.putString("type", type);
            args.putString("verify", verify);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        ft.show(dialog);
    }

    //标签弹窗
    public static void showTagDialog(Activity context, String title, ArrayList<String> list, TagDialog.OnSubmitListener listener) {
        // Tag editor: the title and the existing labels, under "labels", go to a new dialog, and
        // the submit listener is replaced on every call.
        String FT = "TagDialog";
        TagDialog existing = (TagDialog) context.getFragmentManager().findFragmentByTag(FT);
        TagDialog dialog;
        if (existing == null) {
            dialog = new TagDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putSerializable("labels", list);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    // 建团
    public static void showBuildGroupDialog(Activity context, String orderId) {
        // Group-building dialog that receives only the order id under "order_id"; no listener is
        // set.
        String FT = "BuildGroupDialog";
        BuildGroupDialog existing =
                (BuildGroupDialog) context.getFragmentManager().findFragmentByTag(FT);
        BuildGroupDialog dialog;
        if (existing == null) {
            dialog = new BuildGroupDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("order_id", orderId);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        ft.show(dialog);
    }

    /**
     * Text editor: title, content and hint go in through putSerializable; the submit listener is
     * replaced on every call.
     */
    public static void showGroupEditDialog(Activity context, String title, String content, String hint
            , GroupEditDialog.OnSubmitListener listener) {
        String FT = "GroupEditDialog";
        GroupEditDialog existing =
                (GroupEditDialog) context.getFragmentManager().findFragmentByTag(FT);
        GroupEditDialog dialog;
        if (existing == null) {
            dialog = new GroupEditDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("title", title);
            args.putSerializable("content", content);
            args.putSerializable("hint", hint);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setOnSubmitListener(listener);
        ft.show(dialog);
    }

    // 文本编辑
    public static void showFestivalEditDialog(Activity context, String title, String content, String hint
            , FestivalEditDialog.OnTextSubmitListener listener) {
        // Same three keys as showGroupEditDialog, for FestivalEditDialog; the listener is replaced
        // on every call.
        String FT = "FestivalEditDialog";
        FestivalEditDialog existing =
                (FestivalEditDialog) context.getFragmentManager().findFragmentByTag(FT);
        FestivalEditDialog dialog;
        if (existing == null) {
            dialog = new FestivalEditDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("title", title);
            args.putSerializable("content", content);
            args.putSerializable("hint", hint);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setOnTextSubmitListener(listener);
        ft.show(dialog);
    }

    // 文本编辑
    public static void showInnerEditDialog(Activity context, String title, String content, String hint
            , InnerEditDialog.SubmitListener listener) {
        // Same three keys as showGroupEditDialog, for InnerEditDialog; the listener is replaced on
        // every call.
        String FT = "InnerEditDialog";
        InnerEditDialog existing =
                (InnerEditDialog) context.getFragmentManager().findFragmentByTag(FT);
        InnerEditDialog dialog;
        if (existing == null) {
            dialog = new InnerEditDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("title", title);
            args.putSerializable("content", content);
            args.putSerializable("hint", hint);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setOnSubmitListener(listener);
        ft.show(dialog);
    }

    // 红包描述编辑
    public static void showRedDescEditDialog(Activity context, String content
            , RedDescEditDialog.ContentSubmitListener listener) {
        // Only the current content is passed, under "content"; the listener is replaced on every
        // call.
        String FT = "RedDescEditDialog";
        RedDescEditDialog existing =
                (RedDescEditDialog) context.getFragmentManager().findFragmentByTag(FT);
        RedDescEditDialog dialog;
        if (existing == null) {
            dialog = new RedDescEditDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("content", content);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setOnSubmitListener(listener);
        ft.show(dialog);
    }

    /**
     * Photo picker with no arguments and no listener; it is added only when no instance is present
     * under its tag.
     */
    public static void showPickPhotoDialog(Activity context) {
        String FT = "PickPhotoDialogFragment";
        PickPhotoDialogFragment existing =
                (PickPhotoDialogFragment) context.getFragmentManager().findFragmentByTag(FT);
        PickPhotoDialogFragment dialog;
        if (existing == null) {
            dialog = new PickPhotoDialogFragment();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        ft.show(dialog);
    }

    /**
     * Photo chooser with no arguments; the result listener is replaced on every call, so results
     * go to the latest caller.
     */
    public static void showSelectPhotoDialog(Activity context, SelectPhotoDialogFragment.ResultListener listener) {
        String FT = "SelectPhotoDialogFragment";
        SelectPhotoDialogFragment existing = (SelectPhotoDialogFragment) context.getFragmentManager().findFragmentByTag(FT);
        SelectPhotoDialogFragment dialog;
        if (existing == null) {
            dialog = new SelectPhotoDialogFragment();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setResultListener(listener);
        ft.show(dialog);
    }

    // 添加库存
    public static void showAddStockDialog(Activity context, AddStockDialog.OnStockAddListener listener) {
        // Stock entry with no arguments; the listener is replaced on every call.
        String FT = "AddStockDialog";
        AddStockDialog existing =
                (AddStockDialog) context.getFragmentManager().findFragmentByTag(FT);
        AddStockDialog dialog;
        if (existing == null) {
            dialog = new AddStockDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    /**
     * Stock entry per spec: the GoodsStandardValue list goes under "data" for a new dialog, and
     * the listener is replaced on every call.
     */
    public static void showAddStandardStockDialog(Activity context, ArrayList<GoodsStandardValue> standards
            , AddStandardStockDialog.OnStockSubmitListener listener) {
        String FT = "AddStandardStockDialog";
        AddStandardStockDialog existing =
                (AddStandardStockDialog) context.getFragmentManager().findFragmentByTag(FT);
        AddStandardStockDialog dialog;
        if (existing == null) {
            dialog = new AddStandardStockDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("data", standards);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    // 批量修改价格和库存
    public static void showBatchEditPriceAndStockDialog(Activity context, String price, String stock, int type
            , BatchEditPriceAndStockDialog.OnPriceStockListener listener) {
        // Batch price and stock entry: the int type plus price and stock as strings reach a new
        // dialog, and the listener is replaced on every call.
        String FT = "BatchEditPriceAndStockDialog";
        BatchEditPriceAndStockDialog existing =
                (BatchEditPriceAndStockDialog) context.getFragmentManager().findFragmentByTag(FT);
        BatchEditPriceAndStockDialog dialog;
        if (existing == null) {
            dialog = new BatchEditPriceAndStockDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putInt("type", type);
            args.putSerializable("price", price);
            args.putSerializable("stock", stock);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    // 线下收银核销码
    public static void showOrderCashVerifyDialog(Activity context, String memberId, String memberName
            , String memberPhone, OrderCashVerifyDialog.OnCodeSubmitListener listener) {
        // Verification code entry for a member, with id, name and phone as strings; unlike the
        // other helpers, a dialog already added is updated with the new member rather than left as
        // it was.
        String FT = "OrderCashVerifyDialog";
        OrderCashVerifyDialog existing =
                (OrderCashVerifyDialog) context.getFragmentManager().findFragmentByTag(FT);
        OrderCashVerifyDialog dialog;
        if (existing == null) {
            dialog = new OrderCashVerifyDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("memberId", memberId);
            args.putString("memberName", memberName);
            args.putString("memberPhone", memberPhone);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        // A dialog created in this call is not yet added because its add is only scheduled, so it
        // takes the else branch and receives the listener. A dialog already added gets the new
        // member values through updateMember and its inner Dialog shown directly; its listener is
        // not replaced.
        if (dialog.isAdded()) {
            dialog.updateMember(memberId, memberName, memberPhone);
            // Shows the DialogFragment's own Dialog window directly, outside any fragment
            // transaction.
            dialog.getDialog().show();
        } else {
            dialog.setListener(listener);
            ft.show(dialog);
        }
    }

    /**
     * 筛选来源的弹窗
     *
     * @param outSourceList   商品来源的一级
     * @param group           对应的商品来源二级
     * @param outSource       选中的一级来源
     * @param childSource     选中的二级来源
     * @param listener        确定按钮的回调
     * @param dismissListener 弹窗消失的回调
     */
    public static void showSourceFilterDialog(Activity context, ArrayList<String> outSourceList, HashMap<String, ArrayList<String>> group,
                                              String outSource, String childSource, SourceFilterDialog.OnConfirmListener listener, SourceFilterDialog.OnDismissListener dismissListener) {
        // HashMap and ArrayList are Serializable, so both go into the Bundle as they are. The
        // confirm and dismiss listeners are replaced on every call, while lists and selections
        // reach only a new dialog.
        String FT = "SourceFilterDialog";
        SourceFilterDialog existing =
                (SourceFilterDialog) context.getFragmentManager().findFragmentByTag(FT);
        SourceFilterDialog dialog;
        if (existing == null) {
            dialog = new SourceFilterDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putSerializable("list", outSourceList);
            args.putSerializable("map", group);
            args.putString("out_select", outSource);
            args.putString("in_select", childSource);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

        }
        dialog.setConfirmListener(listener);
        dialog.setDismissListener(dismissListener);
        ft.show(dialog);
    }

    /**
     * Text entry: title, content and hint as strings go to a new dialog, and the value listener is
     * replaced on every call.
     */
    public static void showEditTwoHundredDialog(Activity context, String title, String content
            , String hint, EditTwoHundredDialog.OnValueSubmitListener listener) {
        String FT = "EditTwoHundredDialog";
        EditTwoHundredDialog existing =
                (EditTwoHundredDialog) context.getFragmentManager().findFragmentByTag(FT);
        EditTwoHundredDialog dialog;
        if (existing == null) {
            dialog = new EditTwoHundredDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("content", content);
            args.putString("hint", hint);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    /**
     * Same keys as showEditTwoHundredDialog, for EditOneThousandDialog; the listener is replaced
     * on every call.
     */
    public static void showEditOneThousandDialog(Activity context, String title, String content
            , String hint, EditOneThousandDialog.OnValueSubmitListener listener) {
        String FT = "EditOneThousandDialog";
        EditOneThousandDialog existing =
                (EditOneThousandDialog) context.getFragmentManager().findFragmentByTag(FT);
        EditOneThousandDialog dialog;
        if (existing == null) {
            dialog = new EditOneThousandDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("content", content);
            args.putString("hint", hint);
            dialog.setArguments(args);
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
        }
        dialog.setListener(listener);
        ft.show(dialog);
    }

    // 优惠选择
    public static void showOrderCashPreferDialog(Activity context, ArrayList<Prefer> list
            , OrderCashPreferDialogFragment.OnPreferConfirmListener listener) {
        // Discount chooser: the Prefer list under "preferList" and the listener are set after the
        // scheduled commit and only on a new instance, so a reused dialog keeps its first list and
        // listener.
        String FT = "OrderCashPreferDialogFragment";
        OrderCashPreferDialogFragment existing = (OrderCashPreferDialogFragment) context.getFragmentManager().findFragmentByTag(FT);
        OrderCashPreferDialogFragment dialog;
        if (existing == null) {
            dialog = new OrderCashPreferDialogFragment();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

            Bundle args = new Bundle();
            args.putSerializable("preferList", list);
            dialog.setArguments(args);
            dialog.setListener(listener);
        }
        ft.show(dialog);
    }

    // 省市区选择
    public static void showSelectAreaDialog(Activity context, ArrayList<Area> provinceData
            , ArrayList<Area> cityData, ArrayList<Area> areaData, String provinceSelect
            , String citySelect, String areaSelect, SelectAreaDialog.OnAreaSelectedListener listener) {
        // Region chooser: three Area lists and three selected names are set after the scheduled
        // commit and only on a new instance, and the listener is attached in that same branch
        // only.
        String FT = "SelectAreaDialog";
        SelectAreaDialog existing = (SelectAreaDialog) context.getFragmentManager().findFragmentByTag(FT);
        SelectAreaDialog dialog;
        if (existing == null) {
            dialog = new SelectAreaDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();

            Bundle args = new Bundle();
            args.putSerializable("province_data", provinceData);
            args.putSerializable("city_data", cityData);
            args.putSerializable("area_data", areaData);
            args.putString("province_select", provinceSelect);
            args.putString("city_select", citySelect);
            args.putString("area_select", areaSelect);
            dialog.setArguments(args);
            dialog.setOnAreaSelectedListener(listener);
        }
        ft.show(dialog);
    }

    /**
     * Card type chooser with no arguments; the listener is attached only when the dialog is
     * created, so a reused one keeps its first listener.
     */
    public static void showSelectCardTypeDialog(Activity context, SelectCardTypeDialog.OnCardTypeSelectedListener listener) {
        String FT = "SelectCardTypeDialog";
        SelectCardTypeDialog existing = (SelectCardTypeDialog) context.getFragmentManager().findFragmentByTag(FT);
        SelectCardTypeDialog dialog;
        if (existing == null) {
            dialog = new SelectCardTypeDialog();
        } else {
            dialog = existing;
        }
        android.app.FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        if (existing == null) {
            ft.add(dialog, FT);
            ft.commitAllowingStateLoss();
            dialog.setOnCardTypeSelectedListener(listener);
        }
        ft.show(dialog);
    }

    /**
     * A confirm dialog of the older screens: title, message and two buttons; the confirm button
     * posts event on the EventBus.
     */
    public static void show(Activity context, final Message2 event, String title, String content, String confirm,
                            String cancel) {
        // Builds a fresh AlertDialog on each call with no tag lookup, so two calls show two
        // dialogs. The negative button has no callback and only closes the dialog; the positive
        // one posts the same captured Message2 to the default EventBus.
        new android.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(confirm, (dialog, which) -> EventBus.getDefault().post(event))
                .setNegativeButton(cancel, null)
                .show();
    }
}
