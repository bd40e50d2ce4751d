/*
 * Maps layout resources to their data-binding classes, and tag strings back to layout ids.
 * getDataBinder switches on a layout id and returns what that layout's binding class gives from
 * its static bind call, or null; the View-array overload returns null for every input. getLayoutId
 * turns a tag of the form layout/<name>_0 into that layout's id by switching on the tag's hash
 * code and confirming with equals, and returns 0 otherwise. Both switches cover the same 79
 * layouts, so a non-zero id from getLayoutId is always one getDataBinder accepts.
 * convertBrIdToString reads a name by index from a static table in a nested holder class, and no
 * method keeps state between calls.
 */
package android.databinding;

import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.databinding.EleNoteFragmentNoteDetailBinding;
import com.nd.ele.android.note.databinding.IncludeEleNoteCourseTabListBottomBinding;
import com.nd.ele.android.note.databinding.IncludeEleNoteCourseTabListHeaderBinding;
import com.nd.ele.android.note.databinding.IncludeEleNoteListItemNoteBinding;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.databinding.NducBaseItemFootViewBinding;
import com.nd.sdp.nduc.base.databinding.NducBaseItemTipBinding;
import com.nd.sdp.nduc.base.databinding.NducBaseRecyclerViewBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTabBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTabConditionBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelMulLeafWithUserBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelMulNodeWithNodeWithPathBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelMulNodeWithOrgNodeBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelSingleLeafWithUserBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelSingleNodeWithOrgNodeBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelSingleNodeWithOrgNodePublicBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelecedWithOrgNodeBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeLeafSelecedWithUserBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulLeafWithCustomGroupBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulLeafWithOrgNodeBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulLeafWithPathBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulNodeBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelMulNodeWithCustomGroupBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleLeafWithOrgNodeBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleNodeWithOrgNodeBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelSingleNodeWithPublicOrgNodeBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemTreeNodeSelectedWithPathBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemVsConditionMulBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemVsConditionSingleBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemVsSelectedMulBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemVsSelectedSingleBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemVsSingleDataWithOrgNodeBinding;
import com.nd.sdp.nduc.selector.databinding.NducItemVsSingleDataWithUserBinding;
import com.nd.sdp.nduc.selector.databinding.NducRootItemTreeNodeSelMulLeafBinding;
import com.nd.sdp.nduc.selector.databinding.NducRootItemTreeNodeSelMulNodeBinding;
import com.nd.sdp.nduc.selector.databinding.NducSelectorActivityTestBinding;
import com.nd.sdp.nduc.selector.databinding.NducSelectorFragmentSelectorBinding;
import com.nd.sdp.nduc.selector.databinding.NducSelectorFragmentSelectorConditionBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentAddingOrgAccountResultBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianCheckAdultStateBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianCopyBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentGuardianVerifyBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentHistoryLoginBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentIdentifyCodeBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentInputVerificationCodeBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentListBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentLoginBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentRecycleViewBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentResetPasswordSelectBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSendVerificationCodeBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSendVerificationCodeShowBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSetPasswordBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSettingBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSettingCommonBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentSettingGoBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmentUserAgreementBinding;
import com.nd.sdp.uc.nduc.databinding.NducFragmnetRecycleViewWithButtonBinding;
import com.nd.sdp.uc.nduc.databinding.NducIncludeEdittextButtonBinding;
import com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding;
import com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding;
import com.nd.sdp.uc.nduc.databinding.NducIncludeVerifyCodeBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemBoundAccountBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemCheckBoxBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemCompleteButtonBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemGuardianBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemJoinedAccountBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemPasswordInputBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemProgressBarBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemRadioButtonBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemSelectorBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTextInputBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTextInputMultiBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTextInputSingleBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemThirdLoginBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTitleAddNewOrgAccountBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTitleAssociatedOrgAccountBinding;
import com.nd.sdp.uc.nduc.databinding.NducItemTitleCommonBinding;
import com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding;
import com.nd.sdp.uc.nduc.databinding.NducRecyclerViewBinding;

/**
 * Apart from one constant, the class holds no fields; the two switches and the nested key table
 * are all of its lookup data, so adding a layout takes a new import, a getDataBinder case and a
 * matching getLayoutId case.
 */
class DataBinderMapper {
  /**
   * Minimum Android API level of 21, kept as a package-visible compile-time constant.
   */
  final static int TARGET_MIN_SDK = 21;

  /**
   * Public no-argument constructor that stores nothing, so every instance behaves the same and one
   * instance can be shared.
   */
  public DataBinderMapper() {
  // Never executes; only keeps ImAppFix referenced.
  if(Boolean.FALSE) {
      // Boolean.FALSE is an object read at run time rather than a constant expression, so this
      // block is not dropped as conditional compilation and the class literal keeps ImAppFix as a
      // build-time dependency of this class.
      System.out.println(ImAppFix.class);
  }
  }

  /**
   * Returns the binding for a layout with a single root view: layoutId selects the binding class,
   * whose static bind attaches to the given view, and bindingComponent is passed through
   * untouched. Any id not listed below gives null, so callers must null-check. The switch looks
   * only at layoutId, so it cannot check that view was really inflated from that layout; the
   * caller must keep the two in step.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be compile-time constants, so this switch compiles only while the R.layout
    // fields are static final ints. The 79 cases run in alphabetical order of layout name, which
    // has no effect on which case runs.
    switch(layoutId) {
                // The four note-module layouts sort first; their binding classes come from the
                // note databinding package, unlike the nduc layouts that follow.
                case R.layout.ele_note_fragment_note_detail:
          return EleNoteFragmentNoteDetailBinding.bind(view, bindingComponent);
                case R.layout.include_ele_note_course_tab_list_bottom:
          return IncludeEleNoteCourseTabListBottomBinding.bind(view, bindingComponent);
                case R.layout.include_ele_note_course_tab_list_header:
          return IncludeEleNoteCourseTabListHeaderBinding.bind(view, bindingComponent);
                case R.layout.include_ele_note_list_item_note:
          return IncludeEleNoteListItemNoteBinding.bind(view, bindingComponent);
                // Three shared base layouts, bound by classes imported from the nduc base
                // databinding package.
                case R.layout.nduc_base_item_foot_view:
          return NducBaseItemFootViewBinding.bind(view, bindingComponent);
                case R.layout.nduc_base_item_tip:
          return NducBaseItemTipBinding.bind(view, bindingComponent);
                case R.layout.nduc_base_recycler_view:
          return NducBaseRecyclerViewBinding.bind(view, bindingComponent);
                // From here the nduc_fragment layouts bind through classes in the uc.nduc
                // databinding package.
                case R.layout.nduc_fragment_adding_org_account_result:
          return NducFragmentAddingOrgAccountResultBinding.bind(view, bindingComponent);
                case R.layout.nduc_fragment_guardian_check_adult_state:
          return NducFragmentGuardianCheckAdultStateBinding.bind(view, bindingComponent);
                // The three guardian fragment layouts (check_adult_state, copy, verify) each map
                // to their own binding class; none is shared between layouts.
                case R.layout.nduc_fragment_guardian_copy:
          return NducFragmentGuardianCopyBinding.bind(view, bindingComponent);
                case R.layout.nduc_fragment_guardian_verify:
          return NducFragmentGuardianVerifyBinding.bind(view, bindingComponent);
                case R.layout.nduc_fragment_history_login:
          return NducFragmentHistoryLoginBinding.bind(view, bindingComponent);
                case R.layout.nduc_fragment_identify_code:
          return NducFragmentIdentifyCodeBinding.bind(view, bindingComponent);
                case R.layout.nduc_fragment_input_verification_code:
          return NducFragmentInputVerificationCodeBinding.bind(view, bindingComponent);
                case R.layout.nduc_fragment_list:
          return NducFragmentListBinding.bind(view, bindingComponent);
                case R.layout.nduc_fragment_login:
          return NducFragmentLoginBinding.bind(view, bindingComponent);
                case R.layout.nduc_fragment_recycle_view:
          return NducFragmentRecycleViewBinding.bind(view, bindingComponent);
                case R.layout.nduc_fragment_reset_password_select:
          return NducFragmentResetPasswordSelectBinding.bind(view, bindingComponent);
                case R.layout.nduc_fragment_send_verification_code:
          return NducFragmentSendVerificationCodeBinding.bind(view, bindingComponent);
                // nduc_fragment_send_verification_code_show is a separate layout from
                // nduc_fragment_send_verification_code above and returns a different binding type.
                case R.layout.nduc_fragment_send_verification_code_show:
          return NducFragmentSendVerificationCodeShowBinding.bind(view, bindingComponent);
                case R.layout.nduc_fragment_set_password:
          return NducFragmentSetPasswordBinding.bind(view, bindingComponent);
                case R.layout.nduc_fragment_setting:
          return NducFragmentSettingBinding.bind(view, bindingComponent);
                case R.layout.nduc_fragment_setting_common:
          return NducFragmentSettingCommonBinding.bind(view, bindingComponent);
                case R.layout.nduc_fragment_setting_go:
          return NducFragmentSettingGoBinding.bind(view, bindingComponent);
                case R.layout.nduc_fragment_user_agreement:
          return NducFragmentUserAgreementBinding.bind(view, bindingComponent);
                // The layout name here must match, character for character, its tag string in
                // getLayoutId, so renaming the layout means changing both places and the imported
                // class.
                case R.layout.nduc_fragmnet_recycle_view_with_button:
          return NducFragmnetRecycleViewWithButtonBinding.bind(view, bindingComponent);
                // The nduc_include and nduc_item layouts follow; dispatch works the same way, and
                // only the imported class differs.
                case R.layout.nduc_include_edittext_button:
          return NducIncludeEdittextButtonBinding.bind(view, bindingComponent);
                case R.layout.nduc_include_mobile_or_email_input:
          return NducIncludeMobileOrEmailInputBinding.bind(view, bindingComponent);
                case R.layout.nduc_include_third_login:
          return NducIncludeThirdLoginBinding.bind(view, bindingComponent);
                case R.layout.nduc_include_verify_code:
          return NducIncludeVerifyCodeBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_bound_account:
          return NducItemBoundAccountBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_check_box:
          return NducItemCheckBoxBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_complete_button:
          return NducItemCompleteButtonBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_guardian:
          return NducItemGuardianBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_joined_account:
          return NducItemJoinedAccountBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_password_input:
          return NducItemPasswordInputBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_progress_bar:
          return NducItemProgressBarBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_radio_button:
          return NducItemRadioButtonBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_selector:
          return NducItemSelectorBinding.bind(view, bindingComponent);
                // nduc_item_tab and nduc_item_tab_condition bind through classes from the selector
                // package although they sit among uc.nduc items, because the order follows layout
                // name, not package.
                case R.layout.nduc_item_tab:
          return NducItemTabBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tab_condition:
          return NducItemTabConditionBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_text_input:
          return NducItemTextInputBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_text_input_multi:
          return NducItemTextInputMultiBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_text_input_single:
          return NducItemTextInputSingleBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_third_login:
          return NducItemThirdLoginBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_title_add_new_org_account:
          return NducItemTitleAddNewOrgAccountBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_title_associated_org_account:
          return NducItemTitleAssociatedOrgAccountBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_title_common:
          return NducItemTitleCommonBinding.bind(view, bindingComponent);
                // The tree leaf and tree node layouts all come from the selector package and
                // differ only by suffix; each suffix is its own layout constant with its own
                // binding class.
                case R.layout.nduc_item_tree_leaf_sel_mul_leaf_with_user:
          return NducItemTreeLeafSelMulLeafWithUserBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_leaf_sel_mul_node_with_node_with_path:
          return NducItemTreeLeafSelMulNodeWithNodeWithPathBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_leaf_sel_mul_node_with_org_node:
          return NducItemTreeLeafSelMulNodeWithOrgNodeBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_leaf_sel_single_leaf_with_user:
          return NducItemTreeLeafSelSingleLeafWithUserBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node:
          return NducItemTreeLeafSelSingleNodeWithOrgNodeBinding.bind(view, bindingComponent);
                // The _public variant is a distinct layout from
                // nduc_item_tree_leaf_sel_single_node_with_org_node just above and binds a
                // different class.
                case R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node_public:
          return NducItemTreeLeafSelSingleNodeWithOrgNodePublicBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_leaf_seleced_with_org_node:
          return NducItemTreeLeafSelecedWithOrgNodeBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_leaf_seleced_with_user:
          return NducItemTreeLeafSelecedWithUserBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_node_sel_mul_leaf_with_custom_group:
          return NducItemTreeNodeSelMulLeafWithCustomGroupBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_node_sel_mul_leaf_with_org_node:
          return NducItemTreeNodeSelMulLeafWithOrgNodeBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_node_sel_mul_leaf_with_path:
          return NducItemTreeNodeSelMulLeafWithPathBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_node_sel_mul_node:
          return NducItemTreeNodeSelMulNodeBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_node_sel_mul_node_with_custom_group:
          return NducItemTreeNodeSelMulNodeWithCustomGroupBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_node_sel_single:
          return NducItemTreeNodeSelSingleBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_node_sel_single_leaf_with_org_node:
          return NducItemTreeNodeSelSingleLeafWithOrgNodeBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_node_sel_single_node_with_org_node:
          return NducItemTreeNodeSelSingleNodeWithOrgNodeBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_node_sel_single_node_with_public_org_node:
          return NducItemTreeNodeSelSingleNodeWithPublicOrgNodeBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_tree_node_selected_with_path:
          return NducItemTreeNodeSelectedWithPathBinding.bind(view, bindingComponent);
                // The vs condition, selected and single-data layouts also come from the selector
                // package and are told apart by their single or mul and user or org_node suffixes.
                case R.layout.nduc_item_vs_condition_mul:
          return NducItemVsConditionMulBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_vs_condition_single:
          return NducItemVsConditionSingleBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_vs_selected_mul:
          return NducItemVsSelectedMulBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_vs_selected_single:
          return NducItemVsSelectedSingleBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_vs_single_data_with_org_node:
          return NducItemVsSingleDataWithOrgNodeBinding.bind(view, bindingComponent);
                case R.layout.nduc_item_vs_single_data_with_user:
          return NducItemVsSingleDataWithUserBinding.bind(view, bindingComponent);
                // nduc_recycler_view is distinct from nduc_base_recycler_view earlier and binds a
                // different class from the uc.nduc package.
                case R.layout.nduc_module_agreement:
          return NducModuleAgreementBinding.bind(view, bindingComponent);
                case R.layout.nduc_recycler_view:
          return NducRecyclerViewBinding.bind(view, bindingComponent);
                // Root-item variants of the tree node layouts, separate from the
                // nduc_item_tree_node layouts above and bound by their own classes.
                case R.layout.nduc_root_item_tree_node_sel_mul_leaf:
          return NducRootItemTreeNodeSelMulLeafBinding.bind(view, bindingComponent);
                case R.layout.nduc_root_item_tree_node_sel_mul_node:
          return NducRootItemTreeNodeSelMulNodeBinding.bind(view, bindingComponent);
                // The last three cases are the selector's activity and fragment layouts; past them
                // no case matches and control leaves the switch.
                case R.layout.nduc_selector_activity_test:
          return NducSelectorActivityTestBinding.bind(view, bindingComponent);
                case R.layout.nduc_selector_fragment_selector:
          return NducSelectorFragmentSelectorBinding.bind(view, bindingComponent);
                case R.layout.nduc_selector_fragment_selector_condition:
          return NducSelectorFragmentSelectorConditionBinding.bind(view, bindingComponent);
          }
    // Reached for any id that no case lists. Android resource ids are never 0, so a 0 from
    // getLayoutId for an unknown tag also lands here and yields null.
    return null;
  }

  /**
   * Overload taking an array of views: it ignores all three arguments and returns null for every
   * input, so only the single-View overload produces bindings here.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Translates a root view tag into its layout id. For example "layout/nduc_item_tab_0" returns
   * R.layout.nduc_item_tab, while "layout/nduc_item_tab_1" or plain "nduc_item_tab" returns 0,
   * because every tag tested below has the layout/ prefix and the _0 suffix.
   */
  int getLayoutId(String tag) {
    // A null tag short-circuits here, before the hashCode call below would throw a
    // NullPointerException.
    if (tag == null) {
      // 0 is also the not-found value returned at the end, so a caller cannot tell a null tag from
      // an unrecognised one.
      return 0;
    }
    // Switching on the hash routes or rejects most tags with one int comparison instead of up to
    // 79 string comparisons; the equals inside each case is still needed because different strings
    // can share a hash code.
    final int code = tag.hashCode();
    // Cases run in ascending order of hash value, negative to positive, which does not change
    // which case runs. Java forbids duplicate case labels, so if a new tag shared an existing hash
    // its equals test would have to go inside that same case.
    switch(code) {
                // The two selector fragment tags share a long prefix and have close hash values
                // yet get separate cases; equals against the full string is what rejects any other
                // tag that happens to share the hash.
                case -2083692875: {
                if(tag.equals("layout/nduc_selector_fragment_selector_0")) {
                    return R.layout.nduc_selector_fragment_selector;
                }
                // A hash match whose string differs breaks out of the switch to the final return
                // of 0; no other case is tried.
                break;
            }
                case -2080155055: {
                if(tag.equals("layout/nduc_selector_fragment_selector_condition_0")) {
                    return R.layout.nduc_selector_fragment_selector_condition;
                }
                break;
            }
                // nduc_item_third_login_0 and nduc_include_third_login_0 differ only in the middle
                // word and have separate cases, each returning its own layout id.
                case -1918336180: {
                if(tag.equals("layout/nduc_item_third_login_0")) {
                    return R.layout.nduc_item_third_login;
                }
                break;
            }
                case -1900565891: {
                if(tag.equals("layout/nduc_item_vs_single_data_with_org_node_0")) {
                    return R.layout.nduc_item_vs_single_data_with_org_node;
                }
                break;
            }
                case -1889380988: {
                if(tag.equals("layout/nduc_item_tree_leaf_sel_mul_node_with_node_with_path_0")) {
                    return R.layout.nduc_item_tree_leaf_sel_mul_node_with_node_with_path;
                }
                break;
            }
                case -1797320090: {
                if(tag.equals("layout/nduc_item_tree_node_sel_single_leaf_with_org_node_0")) {
                    return R.layout.nduc_item_tree_node_sel_single_leaf_with_org_node;
                }
                break;
            }
                // nduc_item_tab_0 and nduc_item_tab_condition_0 have unrelated hash values, so
                // sharing a prefix never routes one tag to the other's case.
                case -1691022000: {
                if(tag.equals("layout/nduc_item_tab_0")) {
                    return R.layout.nduc_item_tab;
                }
                break;
            }
                case -1658936380: {
                if(tag.equals("layout/nduc_fragment_setting_common_0")) {
                    return R.layout.nduc_fragment_setting_common;
                }
                break;
            }
                case -1644001931: {
                if(tag.equals("layout/nduc_include_third_login_0")) {
                    return R.layout.nduc_include_third_login;
                }
                break;
            }
                case -1642290946: {
                if(tag.equals("layout/include_ele_note_list_item_note_0")) {
                    return R.layout.include_ele_note_list_item_note;
                }
                break;
            }
                // The setting, setting_common and setting_go tags each have their own case; equals
                // compares the whole tag, so a longer tag starting with the same text cannot match
                // here.
                case -1621952440: {
                if(tag.equals("layout/nduc_fragment_setting_0")) {
                    return R.layout.nduc_fragment_setting;
                }
                break;
            }
                case -1603090082: {
                if(tag.equals("layout/nduc_include_edittext_button_0")) {
                    return R.layout.nduc_include_edittext_button;
                }
                break;
            }
                case -1444006965: {
                if(tag.equals("layout/nduc_item_vs_single_data_with_user_0")) {
                    return R.layout.nduc_item_vs_single_data_with_user;
                }
                break;
            }
                case -1440388121: {
                if(tag.equals("layout/nduc_item_bound_account_0")) {
                    return R.layout.nduc_item_bound_account;
                }
                break;
            }
                case -1338619443: {
                if(tag.equals("layout/nduc_item_password_input_0")) {
                    return R.layout.nduc_item_password_input;
                }
                break;
            }
                case -1238311944: {
                if(tag.equals("layout/nduc_fragment_identify_code_0")) {
                    return R.layout.nduc_fragment_identify_code;
                }
                break;
            }
                case -1201311871: {
                if(tag.equals("layout/nduc_fragment_setting_go_0")) {
                    return R.layout.nduc_fragment_setting_go;
                }
                break;
            }
                case -1195681352: {
                if(tag.equals("layout/nduc_item_tree_node_sel_mul_leaf_with_org_node_0")) {
                    return R.layout.nduc_item_tree_node_sel_mul_leaf_with_org_node;
                }
                break;
            }
                case -1180870777: {
                if(tag.equals("layout/nduc_item_title_associated_org_account_0")) {
                    return R.layout.nduc_item_title_associated_org_account;
                }
                break;
            }
                // The guardian copy, verify and check_adult_state tags are spread across the
                // switch by hash rather than kept together as in getDataBinder.
                case -1129946789: {
                if(tag.equals("layout/nduc_fragment_guardian_copy_0")) {
                    return R.layout.nduc_fragment_guardian_copy;
                }
                break;
            }
                // The two root-item tags, ending in leaf and node, return two different layout
                // ids.
                case -1072953936: {
                if(tag.equals("layout/nduc_root_item_tree_node_sel_mul_leaf_0")) {
                    return R.layout.nduc_root_item_tree_node_sel_mul_leaf;
                }
                break;
            }
                // This tag carries the _public suffix before _0; the same name without it is a
                // separate case further down and returns a different id.
                case -1065868060: {
                if(tag.equals("layout/nduc_item_tree_leaf_sel_single_node_with_org_node_public_0")) {
                    return R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node_public;
                }
                break;
            }
                case -1006372012: {
                if(tag.equals("layout/nduc_root_item_tree_node_sel_mul_node_0")) {
                    return R.layout.nduc_root_item_tree_node_sel_mul_node;
                }
                break;
            }
                // The tag keeps the layout name exactly, seleced included; a tag spelled any other
                // way fails equals and returns 0.
                case -1001032631: {
                if(tag.equals("layout/nduc_item_tree_leaf_seleced_with_org_node_0")) {
                    return R.layout.nduc_item_tree_leaf_seleced_with_org_node;
                }
                break;
            }
                case -852891732: {
                if(tag.equals("layout/nduc_include_mobile_or_email_input_0")) {
                    return R.layout.nduc_include_mobile_or_email_input;
                }
                break;
            }
                case -740818913: {
                if(tag.equals("layout/nduc_fragment_guardian_verify_0")) {
                    return R.layout.nduc_fragment_guardian_verify;
                }
                break;
            }
                case -665626481: {
                if(tag.equals("layout/nduc_item_check_box_0")) {
                    return R.layout.nduc_item_check_box;
                }
                break;
            }
                case -603574586: {
                if(tag.equals("layout/nduc_item_selector_0")) {
                    return R.layout.nduc_item_selector;
                }
                break;
            }
                case -602559319: {
                if(tag.equals("layout/nduc_item_vs_condition_single_0")) {
                    return R.layout.nduc_item_vs_condition_single;
                }
                break;
            }
                case -597535427: {
                if(tag.equals("layout/nduc_item_tree_node_selected_with_path_0")) {
                    return R.layout.nduc_item_tree_node_selected_with_path;
                }
                break;
            }
                case -558223983: {
                if(tag.equals("layout/nduc_item_vs_selected_single_0")) {
                    return R.layout.nduc_item_vs_selected_single;
                }
                break;
            }
                case -537296557: {
                if(tag.equals("layout/nduc_base_item_foot_view_0")) {
                    return R.layout.nduc_base_item_foot_view;
                }
                break;
            }
                case -452027082: {
                if(tag.equals("layout/nduc_fragment_history_login_0")) {
                    return R.layout.nduc_fragment_history_login;
                }
                break;
            }
                case -433011817: {
                if(tag.equals("layout/nduc_item_tree_leaf_seleced_with_user_0")) {
                    return R.layout.nduc_item_tree_leaf_seleced_with_user;
                }
                break;
            }
                case -420261896: {
                if(tag.equals("layout/nduc_item_guardian_0")) {
                    return R.layout.nduc_item_guardian;
                }
                break;
            }
                case -409747003: {
                if(tag.equals("layout/nduc_item_vs_condition_mul_0")) {
                    return R.layout.nduc_item_vs_condition_mul;
                }
                break;
            }
                case -301748884: {
                if(tag.equals("layout/nduc_item_tree_node_sel_mul_leaf_with_custom_group_0")) {
                    return R.layout.nduc_item_tree_node_sel_mul_leaf_with_custom_group;
                }
                break;
            }
                // nduc_fragment_send_verification_code_0 and its _show variant are separate cases;
                // a tag for one never returns the other's id.
                case -287476572: {
                if(tag.equals("layout/nduc_fragment_send_verification_code_0")) {
                    return R.layout.nduc_fragment_send_verification_code;
                }
                break;
            }
                // nduc_item_text_input_0 and its _single and _multi variants each return their own
                // layout id.
                case -203198998: {
                if(tag.equals("layout/nduc_item_text_input_single_0")) {
                    return R.layout.nduc_item_text_input_single;
                }
                break;
            }
                case -135382336: {
                if(tag.equals("layout/nduc_fragment_adding_org_account_result_0")) {
                    return R.layout.nduc_fragment_adding_org_account_result;
                }
                break;
            }
                case -102462551: {
                if(tag.equals("layout/nduc_item_title_add_new_org_account_0")) {
                    return R.layout.nduc_item_title_add_new_org_account;
                }
                break;
            }
                case -91644769: {
                if(tag.equals("layout/include_ele_note_course_tab_list_bottom_0")) {
                    return R.layout.include_ele_note_course_tab_list_bottom;
                }
                break;
            }
                case -82605993: {
                if(tag.equals("layout/nduc_include_verify_code_0")) {
                    return R.layout.nduc_include_verify_code;
                }
                break;
            }
                case -39532886: {
                if(tag.equals("layout/nduc_item_tree_leaf_sel_mul_leaf_with_user_0")) {
                    return R.layout.nduc_item_tree_leaf_sel_mul_leaf_with_user;
                }
                break;
            }
                // First case with a positive hash; the remaining cases keep ascending.
                case 34798720: {
                if(tag.equals("layout/nduc_item_tree_leaf_sel_mul_node_with_org_node_0")) {
                    return R.layout.nduc_item_tree_leaf_sel_mul_node_with_org_node;
                }
                break;
            }
                case 110539507: {
                if(tag.equals("layout/nduc_item_complete_button_0")) {
                    return R.layout.nduc_item_complete_button;
                }
                break;
            }
                case 220277213: {
                if(tag.equals("layout/nduc_item_vs_selected_mul_0")) {
                    return R.layout.nduc_item_vs_selected_mul;
                }
                break;
            }
                case 260931121: {
                if(tag.equals("layout/nduc_fragment_guardian_check_adult_state_0")) {
                    return R.layout.nduc_fragment_guardian_check_adult_state;
                }
                break;
            }
                case 294378721: {
                if(tag.equals("layout/nduc_fragment_login_0")) {
                    return R.layout.nduc_fragment_login;
                }
                break;
            }
                case 337048736: {
                if(tag.equals("layout/nduc_fragment_user_agreement_0")) {
                    return R.layout.nduc_fragment_user_agreement;
                }
                break;
            }
                case 347403145: {
                if(tag.equals("layout/nduc_selector_activity_test_0")) {
                    return R.layout.nduc_selector_activity_test;
                }
                break;
            }
                case 402417566: {
                if(tag.equals("layout/nduc_base_recycler_view_0")) {
                    return R.layout.nduc_base_recycler_view;
                }
                break;
            }
                // The note-module tags are scattered through the switch by hash, so finding a
                // layout here means searching by its tag string, not by position.
                case 529876391: {
                if(tag.equals("layout/ele_note_fragment_note_detail_0")) {
                    return R.layout.ele_note_fragment_note_detail;
                }
                break;
            }
                case 534340187: {
                if(tag.equals("layout/nduc_fragment_recycle_view_0")) {
                    return R.layout.nduc_fragment_recycle_view;
                }
                break;
            }
                case 573030238: {
                if(tag.equals("layout/nduc_module_agreement_0")) {
                    return R.layout.nduc_module_agreement;
                }
                break;
            }
                case 733355624: {
                if(tag.equals("layout/nduc_item_progress_bar_0")) {
                    return R.layout.nduc_item_progress_bar;
                }
                break;
            }
                case 835606504: {
                if(tag.equals("layout/nduc_fragment_list_0")) {
                    return R.layout.nduc_fragment_list;
                }
                break;
            }
                case 925617503: {
                if(tag.equals("layout/nduc_item_text_input_0")) {
                    return R.layout.nduc_item_text_input;
                }
                break;
            }
                case 931157121: {
                if(tag.equals("layout/include_ele_note_course_tab_list_header_0")) {
                    return R.layout.include_ele_note_course_tab_list_header;
                }
                break;
            }
                // nduc_recycler_view_0 and nduc_base_recycler_view_0 are different tags and return
                // different layout ids.
                case 1061864288: {
                if(tag.equals("layout/nduc_recycler_view_0")) {
                    return R.layout.nduc_recycler_view;
                }
                break;
            }
                case 1075893789: {
                if(tag.equals("layout/nduc_item_radio_button_0")) {
                    return R.layout.nduc_item_radio_button;
                }
                break;
            }
                case 1081021858: {
                if(tag.equals("layout/nduc_fragment_set_password_0")) {
                    return R.layout.nduc_fragment_set_password;
                }
                break;
            }
                case 1129896550: {
                if(tag.equals("layout/nduc_item_tree_leaf_sel_single_node_with_org_node_0")) {
                    return R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node;
                }
                break;
            }
                case 1158011097: {
                if(tag.equals("layout/nduc_item_title_common_0")) {
                    return R.layout.nduc_item_title_common;
                }
                break;
            }
                // The public_org_node tag and the plain org_node tag of the same tree node item
                // return different layout ids.
                case 1351750888: {
                if(tag.equals("layout/nduc_item_tree_node_sel_single_node_with_public_org_node_0")) {
                    return R.layout.nduc_item_tree_node_sel_single_node_with_public_org_node;
                }
                break;
            }
                case 1383687321: {
                if(tag.equals("layout/nduc_item_text_input_multi_0")) {
                    return R.layout.nduc_item_text_input_multi;
                }
                break;
            }
                case 1391395344: {
                if(tag.equals("layout/nduc_item_tree_node_sel_mul_node_with_custom_group_0")) {
                    return R.layout.nduc_item_tree_node_sel_mul_node_with_custom_group;
                }
                break;
            }
                case 1429361989: {
                if(tag.equals("layout/nduc_item_tree_node_sel_mul_node_0")) {
                    return R.layout.nduc_item_tree_node_sel_mul_node;
                }
                break;
            }
                case 1434996602: {
                if(tag.equals("layout/nduc_fragment_send_verification_code_show_0")) {
                    return R.layout.nduc_fragment_send_verification_code_show;
                }
                break;
            }
                case 1493795424: {
                if(tag.equals("layout/nduc_item_tree_node_sel_mul_leaf_with_path_0")) {
                    return R.layout.nduc_item_tree_node_sel_mul_leaf_with_path;
                }
                break;
            }
                case 1587659564: {
                if(tag.equals("layout/nduc_item_tab_condition_0")) {
                    return R.layout.nduc_item_tab_condition;
                }
                break;
            }
                case 1602556376: {
                if(tag.equals("layout/nduc_base_item_tip_0")) {
                    return R.layout.nduc_base_item_tip;
                }
                break;
            }
                case 1775655178: {
                if(tag.equals("layout/nduc_item_tree_node_sel_single_node_with_org_node_0")) {
                    return R.layout.nduc_item_tree_node_sel_single_node_with_org_node;
                }
                break;
            }
                case 1796690846: {
                if(tag.equals("layout/nduc_item_joined_account_0")) {
                    return R.layout.nduc_item_joined_account;
                }
                break;
            }
                // As in getDataBinder, the tag must hold the layout name exactly as in R.layout,
                // fragmnet included, or equals fails and 0 is returned.
                case 1823582069: {
                if(tag.equals("layout/nduc_fragmnet_recycle_view_with_button_0")) {
                    return R.layout.nduc_fragmnet_recycle_view_with_button;
                }
                break;
            }
                case 1963147752: {
                if(tag.equals("layout/nduc_fragment_reset_password_select_0")) {
                    return R.layout.nduc_fragment_reset_password_select;
                }
                break;
            }
                case 1995784944: {
                if(tag.equals("layout/nduc_item_tree_node_sel_single_0")) {
                    return R.layout.nduc_item_tree_node_sel_single;
                }
                break;
            }
                // nduc_fragment_input_verification_code_0 is separate from the
                // send_verification_code tags and returns its own layout id.
                case 2053698900: {
                if(tag.equals("layout/nduc_fragment_input_verification_code_0")) {
                    return R.layout.nduc_fragment_input_verification_code;
                }
                break;
            }
                // Largest hash value and the last case; its break also leads to the return of 0.
                case 2124515216: {
                if(tag.equals("layout/nduc_item_tree_leaf_sel_single_leaf_with_user_0")) {
                    return R.layout.nduc_item_tree_leaf_sel_single_leaf_with_user;
                }
                break;
            }
    }
    // Reached by tags matching no hash and by hash matches whose equals failed. getDataBinder
    // answers this 0 with null.
    return 0;
  }

  /**
   * Looks up a name by its numeric id, used directly as an index into InnerBrLookup.sKeys. With
   * the 51 keys listed, id 0 gives "_all", id 50 gives "vm", and -1 or 51 give null instead of
   * throwing.
   */
  String convertBrIdToString(int id) {
    // Checking both ends keeps a negative or too-large id from raising
    // ArrayIndexOutOfBoundsException. The limit is the array's current length, so adding keys
    // widens the accepted range with no change here.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holding the table in its own nested class means the array is built only when InnerBrLookup is
   * first touched, which happens on the first convertBrIdToString call; the other methods never
   * load it.
   */
  private static class InnerBrLookup {
    /**
     * Keys are in character-code order, so upper-case letters sort before lower-case
     * (mCurrentUserAvatar before model) and the underscore of _all before every lower-case letter.
     * An id is a position in this list, so inserting a key shifts the id of every key after it.
     */
    static String[] sKeys = new String[] {
      "_all",
      "actionHandler",
      "addNote",
      "am",
      "avatar1",
      "avatar2",
      "avatar3",
      "avatarUrl",
      "bean",
      "binding",
      "content",
      "coureTab",
      "courseNotStartNoteCount",
      "courseTabBottom",
      "createTime",
      "currentUserAvatar",
      "currentUserDisplayName",
      "displayName",
      "downgradeLimit",
      "exceerptedCountEquals0",
      "excerptFromUserName",
      "excerptedCount",
      "formalStatus",
      "fromAllNote",
      "fromExcepted",
      "iExcerpted",
      "iPraised",
      "isCanExcerpt",
      "isOpen",
      "mCurrentUserAvatar",
      "model",
      "myNote",
      "myNoteAndFromExcerpted",
      "myNoteAndReportedMoreThanFour",
      "noteContentEditable",
      "noteId",
      "noteItem",
      "num",
      "open",
      "praiseText",
      "showInteriorAddNoteBtn",
      "startStudyYet",
      "targetName",
      "thirdLoginModel",
      "updateTime",
      "userId",
      "userNoteLimit",
      "util",
      "viewPraise",
      "viewPraiseMyNote",
      "vm"
    };

    /**
     * Private constructor: InnerBrLookup is used only through its static array.
     */
    private InnerBrLookup() {
     // Same never-taken Boolean.FALSE branch and ImAppFix class reference as in the outer
     // constructor.
     if(Boolean.FALSE) {
          System.out.println(ImAppFix.class);
     }
     }
  }
}
