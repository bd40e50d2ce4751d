/*
 * Builds a test screen for the selector component. Editable fields collect root ids, preselected
 * ids, a title, a limit and a tip; two switches and three bottom-sheet choices set int flags; and
 * a row of actions opens selector pages. Several fields are filled by launching a selector, whose
 * returned id arrays readIds turns into comma-separated strings. When an action runs, appendParams
 * reads every field at that moment and appends a query string to the selector URI. goPageForResult
 * keeps that URI for copying, launches it, and logs whatever the result bundle carries.
 */
package com.nd.sdp.uc.nduc.view.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.StartActivityMldHandler;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class TestSelectorViewModel extends SettingCommonViewModel {
    private static final String TAG = TestSelectorViewModel.class.getSimpleName();

    /**
     * Inputs read by appendParams at click time. Each holds a comma-separated id list or free
     * text, set either by the user typing or by a picker result. An empty or null value leaves its
     * parameter out of the query.
     */
    private ObservableField<String> mRootOrgId = new ObservableField<>();
    private ObservableField<String> mRootNodeId = new ObservableField<>();
    private ObservableField<String> mRootIds = new ObservableField<>();
    private ObservableField<String> mSelectedUserIds = new ObservableField<>();
    private ObservableField<String> mSelectedNodeIds = new ObservableField<>();
    private ObservableField<String> mSelectedOrgIds = new ObservableField<>();
    private ObservableField<String> mTitle = new ObservableField<>();
    private ObservableField<String> mLimit = new ObservableField<>();
    private ObservableField<String> mTip = new ObservableField<>();
    private ObservableField<String> mCopy = new ObservableField<>();

    /**
     * Display labels for the three bottom-sheet choices. The choice itself is kept in a separate
     * int field, and only that int is sent.
     */
    private ObservableField<String> mSelectedIds = new ObservableField<>();
    private ObservableField<String> mSelectedIdsTypeObservable = new ObservableField<>();
    private ObservableField<String> mAreaTypeObservable = new ObservableField<>();

    /**
     * Values for mSelectedIdsType, sent as-is as the selectedIdsType parameter (1, 2 or 3). The
     * labels set alongside them in the dialog are 必选, 预选 and 不可选.
     */
    private static final int FORCE = 1;
    private static final int PRE = 2;
    private static final int DIS = 3;
    private static final int SELECTED_IDS_FORCE_PRE_TYPE = 3;
    private int mSelectedIdsType = FORCE;

    /**
     * Modes chosen in the "已选Id列表模式" dialog. Each dialog item writes one of these, or
     * SELECTED_IDS_FORCE_PRE_TYPE, into mTestSelectedIdsType.
     */
    private static final int SELECTED_IDS_TYPE = 1;
    private static final int FORCE_PRE_TYPE = 2;
    private int mTestSelectedIdsType = SELECTED_IDS_TYPE;

    /**
     * Selector kinds passed to appendParams. The kind decides which preselected id lists go into
     * selectedIds. Any other value, such as the 0 used by the condition selector, adds none.
     */
    private static final int USER_SELECTOR = 1;
    private static final int ORG_SELECTOR = 2;
    private static final int NODE_SELECTOR = 3;
    private static final int ORG_AND_NODE_SELECTOR = 4;

    /**
     * Switch states stored as 0 or 1, so they can be written straight into the showHistory and
     * showGroup parameters. Both start at 0 until a switch is toggled.
     */
    private int mShowHistory;
    private int mShowCustomGroup;

    /**
     * Area display mode from the AreaType dialog, 0 to 3. It is always sent as areaType, and
     * defaults to 0 (不显示).
     */
    private int mAreaType = 0;

    public TestSelectorViewModel() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Names the fragment class that hosts this view model.
     */
    public static Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragment() {
        return ContainerFragment.class;
    }

    /**
     * Packs this view model class and the inherited LAYOUT_ID into the bundle used to open the
     * screen.
     */
    public static Bundle getCreateBundle() {
        return BundleHelper.create()
                .withViewModelClass(TestSelectorViewModel.class)
                .withLayoutId(LAYOUT_ID)
                .build();
    }

    @Override
    public void onCreate(Bundle data) {
        super.onCreate(data);
        // Fields, switches and actions are all registered here. The actions only read the fields
        // later, when clicked.
        initEditText();
        initSwitch();
        initButton();
    }

    private void initEditText() {
        // Each picker below launches a selector with request code 11 and writes its result into
        // the bound field. Only a null bundle is ignored; the result code is not checked.
        addEditTextButton("请输入RootOrgId", mRootOrgId, new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler
                        .create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_single", new OnResultListener() {
                            @Override
                            public void onResult(int requestCode, int resultCode, Bundle data) {
                                if (data != null) {
                                    Org org = (Org) data.getSerializable("org");
                                    if (org != null) {
                                        // The "" prefix turns the id into its string form for the
                                        // text field.
                                        mRootOrgId.set("" + org.getOrgId());
                                    }
                                }
                            }
                        }));
            }
        });
        addEditTextButton("请输入RootNodeId", mRootNodeId, new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler
                        .create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_node_single", new OnResultListener() {
                            @Override
                            public void onResult(int requestCode, int resultCode, Bundle data) {
                                if (data != null) {
                                    Node node = (Node) data.getSerializable("node");
                                    if (node != null) {
                                        mRootNodeId.set("" + node.getNodeId());
                                    }
                                }
                            }
                        }));
            }
        });
        // Root id list picker: returned org ids come first, then node ids. Org ids {1,2} with node
        // ids {3} give "1,2,3"; with no org ids the result is just "3".
        addEditTextButton("请输入RootIdList", mRootIds, new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler
                        .create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_or_node_multi", new OnResultListener() {
                            @Override
                            public void onResult(int requestCode, int resultCode, Bundle data) {
                                if (data != null) {
                                    String ids = "";
                                    ids += readIds(data, "org_ids");
                                    String node_ids = readIds(data, "node_ids");
                                    if (!TextUtils.isEmpty(node_ids)) {
                                        // A comma is inserted only when org ids already produced
                                        // text, so a list of nodes alone gets no leading comma.
                                        ids += (TextUtils.isEmpty(ids) ? "" : ",") + node_ids;
                                    }
                                    // This overwrites the field even when both arrays are missing,
                                    // leaving it empty.
                                    mRootIds.set(ids);
                                }
                            }
                        }));
            }
        });
        addEditTextButton("请选择UserId列表", mSelectedUserIds, new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler
                        .create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_user_multi", new OnResultListener() {
                            @Override
                            public void onResult(int requestCode, int resultCode, Bundle data) {
                                if (data != null) {
                                    String ids = "";
                                    ids += readIds(data, "user_ids");
                                    mSelectedUserIds.set(ids);
                                }
                            }
                        }));
            }
        });
        addEditTextButton("请选择NodeId列表", mSelectedNodeIds, new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler
                        .create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_node_multi", new OnResultListener() {
                            @Override
                            public void onResult(int requestCode, int resultCode, Bundle data) {
                                if (data != null) {
                                    String ids = "";
                                    ids += readIds(data, "node_ids");
                                    mSelectedNodeIds.set(ids);
                                }
                            }
                        }));
            }
        });
        addEditTextButton("请选择的OrgId列表", mSelectedOrgIds, new Action0() {
            @Override
            public void call() {
                getMldController().sendSetEvent(StartActivityMldHandler
                        .create()
                        .goPageForResult(11, "cmp://com.nd.sdp.component.nduc-selector/choose_org_multi", new OnResultListener() {
                            @Override
                            public void onResult(int requestCode, int resultCode, Bundle data) {
                                if (data != null) {
                                    String ids = "";
                                    ids += readIds(data, "org_ids");
                                    mSelectedOrgIds.set(ids);
                                }
                            }
                        }));
            }
        });
        addEditTextButton("已选Id列表模式", mSelectedIds, new Action0() {
            @Override
            public void call() {
                // Three labelled options. Picking one records the mode and shows its label in
                // mSelectedIds.
                List<Pair<String, OnBottomSheelDialogItemClickListener>> dialogData = new ArrayList<>();

                OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener1 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mTestSelectedIdsType = SELECTED_IDS_TYPE;
                        mSelectedIds.set("SelectedIds");
                    }
                };

                OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener2 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mTestSelectedIdsType = FORCE_PRE_TYPE;
                        mSelectedIds.set("Force, Pre");
                    }
                };

                OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener3 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mTestSelectedIdsType = SELECTED_IDS_FORCE_PRE_TYPE;
                        mSelectedIds.set("SelectedIds, Force, Pre");
                    }
                };

                dialogData.add(Pair.create("SelectedIds", onBottomSheelDialogItemClickListener1));
                dialogData.add(Pair.create("Force, Pre", onBottomSheelDialogItemClickListener2));
                dialogData.add(Pair.create("SelectedIds, Force, Pre", onBottomSheelDialogItemClickListener3));

                getMldController().showBottomSheetDialog(dialogData);
            }
        });
        addEditTextButton("请选择selectedIdsType", mSelectedIdsTypeObservable, new Action0() {
            @Override
            public void call() {
                // Picking an option stores the int that appendParams sends as selectedIdsType,
                // plus the label shown in the field.
                List<Pair<String, OnBottomSheelDialogItemClickListener>> dialogData = new ArrayList<>();
                OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener1 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mSelectedIdsType = FORCE;
                        mSelectedIdsTypeObservable.set("必选");
                    }
                };

                OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener2 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mSelectedIdsType = PRE;
                        mSelectedIdsTypeObservable.set("预选");
                    }
                };

                OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener3 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mSelectedIdsType = DIS;
                        mSelectedIdsTypeObservable.set("不可选");
                    }
                };
                dialogData.add(Pair.create("必选", onBottomSheelDialogItemClickListener1));
                dialogData.add(Pair.create("预选", onBottomSheelDialogItemClickListener2));
                dialogData.add(Pair.create("不可选", onBottomSheelDialogItemClickListener3));

                getMldController().showBottomSheetDialog(dialogData);
            }
        });
        addEditTextButton("请选择AreaType", mAreaTypeObservable, new Action0() {
            @Override
            public void call() {
                // Four area options map to mAreaType values 0 to 3, in the order they appear in
                // the sheet.
                List<Pair<String, OnBottomSheelDialogItemClickListener>> dialogData = new ArrayList<>();
                OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener1 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mAreaType = 0;
                        mAreaTypeObservable.set("不显示");
                    }
                };

                OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener2 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mAreaType = 1;
                        mAreaTypeObservable.set("显示国家");
                    }
                };

                OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener3 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mAreaType = 2;
                        mAreaTypeObservable.set("显示行政区划");
                    }
                };
                OnBottomSheelDialogItemClickListener onBottomSheelDialogItemClickListener4 = new OnBottomSheelDialogItemClickListener() {
                    @Override
                    public void onItemClick() {
                        mAreaType = 3;
                        mAreaTypeObservable.set("都显示");
                    }
                };
                dialogData.add(Pair.create("不显示", onBottomSheelDialogItemClickListener1));
                dialogData.add(Pair.create("显示国家", onBottomSheelDialogItemClickListener2));
                dialogData.add(Pair.create("显示行政区划", onBottomSheelDialogItemClickListener3));
                dialogData.add(Pair.create("都显示", onBottomSheelDialogItemClickListener4));

                getMldController().showBottomSheetDialog(dialogData);
            }
        });
        addEditTextButton("点击action复制", mCopy, new Action0() {
            @Override
            public void call() {
                // Copies whatever mCopy holds. goPageForResult sets it to the last launched URI,
                // so this copies the full URI with parameters.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", mCopy.get());
                cm.setPrimaryClip(mClipData);
                toast("复制成功！");
            }
        });

        // Plain text inputs with no picker. Their raw text goes into the title, limit and
        // overflowTips parameters.
        addEditText("标题", mTitle);
        addEditText("最大数量", mLimit);
        addEditText("超过最大数量的提示语", mTip);
    }

    /**
     * Joins a long array from the bundle into "a,b,c". For {12, 34} the loop builds "12,34," and
     * the trailing comma is then cut, giving "12,34". A missing key or an empty array yields "".
     */
    private String readIds(Bundle data, String key) {
        long[] ids = data.getLongArray(key);
        String idsStr = "";
        if (ids != null) {
            for (long id : ids) {
                idsStr += id + ",";
            }
            // The length check keeps substring from running on "" when the array is empty.
            if (idsStr.length() > 0) {
                idsStr = idsStr.substring(0, idsStr.length() - 1);
            }
        }
        return idsStr;
    }

    // Builds the query string for the selector page; type decides which selected ids are passed.
    private String appendParams(int type) {
        // Each included parameter is followed by "&", and areaType is always added last without
        // one, so the string never ends with "&". For example, rootOrgId "5", user ids "7,8", type
        // USER_SELECTOR and defaults elsewhere give
        // "?rootOrgId=5&selectedIds=7,8&selectedIdsType=1&showHistory=0&showGroup=0&areaType=0".
        // Values are appended as typed, without encoding.
        String params = "?";
        String rootOrgId = mRootOrgId.get();
        if (!TextUtils.isEmpty(rootOrgId)) {
            params += "rootOrgId=" + rootOrgId;
            params += "&";
        }

        String rootNodeId = mRootNodeId.get();
        if (!TextUtils.isEmpty(rootNodeId)) {
            params += "rootNodeId=" + rootNodeId;
            params += "&";
        }

        String rootIds = mRootIds.get();
        if (!TextUtils.isEmpty(rootIds)) {
            params += "dataSourceIds=" + rootIds;
            params += "&";
        }

        String selectedIds = "";

        String selectedUserIds = mSelectedUserIds.get();
        // User ids apply only to USER_SELECTOR. Node ids apply only to the node kinds, so these
        // two never land in selectedIds together and need no comma between them.
        if (type == USER_SELECTOR && !TextUtils.isEmpty(selectedUserIds)) {
            selectedIds += (selectedUserIds);
        }

        String selectedNodeIds = mSelectedNodeIds.get();
        if ((type == NODE_SELECTOR || type == ORG_AND_NODE_SELECTOR) && !TextUtils.isEmpty(selectedNodeIds)) {
            selectedIds += (selectedNodeIds);
        }

        String selectedOrgIds = mSelectedOrgIds.get();
        // For ORG_AND_NODE_SELECTOR the node ids come first, then the org ids after a comma. Node
        // "3" and org "9" give "3,9".
        if ((type == ORG_SELECTOR || type == ORG_AND_NODE_SELECTOR) && !TextUtils.isEmpty(selectedOrgIds)) {
            if (!TextUtils.isEmpty(selectedIds)) {
                selectedIds += ",";
            }
            selectedIds += selectedOrgIds;
        }

        // selectedIdsType is sent only when at least one id was collected. For type 0, or when the
        // lists are empty, both parameters are left out.
        if (!TextUtils.isEmpty(selectedIds)) {
            params += ("selectedIds=" + selectedIds) + "&";
            params += ("selectedIdsType=" + mSelectedIdsType) + "&";
        }

        String title = mTitle.get();
        if (!TextUtils.isEmpty(title)) {
            params += "title=" + title;
            params += "&";
        }

        String tip = mTip.get();
        if (!TextUtils.isEmpty(tip)) {
            params += "overflowTips=" + tip;
            params += "&";
        }

        String limit = mLimit.get();
        if (!TextUtils.isEmpty(limit)) {
            params += "limit=" + limit;
            params += "&";
        }

        // These three parameters are always present, whatever the field values, so every launched
        // URI carries them.
        params += ("showHistory=" + mShowHistory);
        params += "&";

        params += ("showGroup=" + mShowCustomGroup);
        params += "&";
        params += "areaType=" + mAreaType;

        return params;
    }

    private void initSwitch() {
        addSwitch("显示历史记录", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Stored as 1 or 0 because the query string takes an int, not a boolean.
                mShowHistory = aBoolean ? 1 : 0;
            }
        });

        addSwitch("显示自定义页面", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mShowCustomGroup = aBoolean ? 1 : 0;
            }
        });
    }

    /**
     * Launches the built URI and logs the returned bundle. Storing the URI in mCopy first means
     * the copy action can reproduce the launch.
     */
    private void goPageForResult(String cmp) {
        mCopy.set(cmp);
        getMldController().sendSetEvent(StartActivityMldHandler
                .create()
                .goPageForResult(11, cmp, new OnResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Bundle data) {
                        if (data != null) {
                            // clear() runs once, before any entry of a non-null result is logged.
                            clear();

                            // Each result kind is checked under a fixed key, and every key found
                            // is logged in turn: nodes, then users, then orgs, then conditions. A
                            // single result can therefore log several entries.
                            Serializable oNode = data.getSerializable("node");
                            if (oNode != null) {
                                Node node = (Node) oNode;
                                printlnLog(node.toString());
                            }
                            Serializable oNodeList = data.getSerializable("node_id_list");
                            if (oNodeList != null) {
                                // The stored value is cast to a List, so a non-list Serializable
                                // under this key would throw ClassCastException.
                                printList((List<Object>) oNodeList);
                            }
                            long[] node_ids = data.getLongArray("node_ids");
                            if (node_ids != null) {
                                printIdArray(node_ids);
                            }

                            Serializable oUser = data.getSerializable("user");
                            if (oUser != null) {
                                User user = (User) oUser;
                                printlnLog(user.toString());
                            }
                            Serializable oUserIdList = data.getSerializable("user_id_list");
                            if (oUserIdList != null) {
                                printList((List<Object>) oUserIdList);
                            }
                            long[] user_ids = data.getLongArray("user_ids");
                            if (user_ids != null) {
                                printIdArray(user_ids);
                            }

                            Serializable oOrg = data.getSerializable("org");
                            if (oOrg != null) {
                                Org org = (Org) oOrg;
                                printlnLog(org.toString());
                            }
                            Serializable oOrgList = data.getSerializable("org_id_list");
                            if (oOrgList != null) {
                                printList((List<Object>) oOrgList);
                            }
                            long[] org_ids = data.getLongArray("org_ids");
                            if (org_ids != null) {
                                printIdArray(org_ids);
                            }

                            Serializable oConditionList = data.getSerializable("condition_list");
                            if (oConditionList != null) {
                                printList((List<Object>) oConditionList);
                            }

                        } else {
                            printlnLog("没有数据！");
                        }

                    }
                }));
    }

    /**
     * Concatenates each element's toString() into a single log line.
     */
    private void printList(List<Object> list) {
        StringBuilder msg = new StringBuilder();
        for (Object o : list) {
            msg.append(o.toString());
        }
        printlnLog(msg.toString());
    }

    /**
     * Appends each id in order into one string and logs it as a single line.
     */
    private void printIdArray(long[] ids) {
        String msg = "";
        for (long id : ids) {
            msg += id;
        }
        printlnLog(msg);
    }

    private void initButton() {
        // Each action appends appendParams for its kind to a selector URI and hands it to
        // goPageForResult. Single and multi variants of the same entity share the same parameter
        // kind.
        addAction("人员，多选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_user_multi" + appendParams(USER_SELECTOR));
            }
        });

        addAction("组织，多选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_org_multi" + appendParams(ORG_SELECTOR));
            }
        });

        addAction("节点，多选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_node_multi" + appendParams(NODE_SELECTOR));
            }
        });

        addAction("组织节点，多选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_org_or_node_multi" + appendParams(ORG_AND_NODE_SELECTOR));
            }
        });

        addAction("成员，单选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_user_single" + appendParams(USER_SELECTOR));
            }
        });

        addAction("组织，单选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_org_single" + appendParams(ORG_SELECTOR));
            }
        });

        addAction("节点，单选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_node_single" + appendParams(NODE_SELECTOR));
            }
        });

        addAction("组织节点，单选", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_org_or_node_single" + appendParams(ORG_AND_NODE_SELECTOR));
            }
        });

        addAction("组织，单选，未登录", new Action0() {
            @Override
            public void call() {
                // The before_login pages get the same parameters as the logged-in org and
                // org-or-node selectors.
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_org_single_before_login" + appendParams(ORG_SELECTOR));
            }
        });

        addAction("组织节点，单选，未登录", new Action0() {
            @Override
            public void call() {
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_org_or_node_single_before_login" + appendParams(ORG_AND_NODE_SELECTOR));
            }
        });

        addAction("条件选择器", new Action0() {
            @Override
            public void call() {
                // Type 0 matches no selector kind, so this page never receives selectedIds or
                // selectedIdsType, only the root, text and flag parameters.
                goPageForResult("cmp://com.nd.sdp.component.nduc-selector/choose_condition_multi" + appendParams(0));
            }
        });
    }
}
