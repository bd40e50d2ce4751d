/*
 * Formats the message announcing that an operator appointed members to a group role. The
 * constructor reads the role id, group id, operator and member URIs from the message JSON and
 * captures the current user's URI. getContentObservable then combines three observables: the
 * joined member names, the operator's name and the role's name. The current user is shown with the
 * "you" string both as operator and among members, and at most four member names are looked up.
 */
package com.nd.module_im.group.sysmsg.role;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * 任命角色的消息
 */
public class AppointMsgSupplier extends BaseSysMsgViewSupplier {
	/**
	 * This is filled once in the constructor. appointedNamesObs works on a copy without the current
	 * user, so this list stays the same across subscriptions.
	 */
	private List<String> members = new ArrayList<>();
	private long groupId;
	private int roleId;
	private String operator;
	private String currentUri;

	public AppointMsgSupplier(Context context, SystemMessageImpl systemMessageImpl, BaseSysMsgItemPresenter.View subView) {
		super(context, systemMessageImpl, subView);
		// The opt getters give 0 for a missing or non-numeric role_id or gid and an empty string
		// for a missing operator, so later lookups run with those defaults.
		roleId = mJSONObject.optInt("role_id");
		groupId = mJSONObject.optLong("gid");
		operator = mJSONObject.optString("operator");

		// 获取被任命的成员
		JSONArray as = mJSONObject.optJSONArray("members");
		if (as != null) {
			for (int i = 0; i < as.length(); i++) {
				members.add(as.optString(i));
			}
		}
		// The current user's URI is captured once here; operatorNameObs and appointedNamesObs
		// compare against this value, not a fresh one.
		currentUri = IMGlobalVariable.getCurrentUri();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 限制被修改角色的成员数量
	 *
	 * @return 如果size <= limitNum，返回members；否则，返回limitNum个数的members
	 */
	private List<String> limitMembers(List<String> members, int limitNum) {
		// Returns a subList view, not a copy; e.g. 6 URIs with limit 4 give the first 4, and 3
		// URIs give all 3.
		return members.subList(0, Math.min(limitNum, members.size()));
	}

	private Observable<String> roleNameObs() {
		// Starts with an empty string so combineLatest in getContentObservable can emit before the
		// role lookup finishes; the real role name then arrives as a second emission.
		return Observable.merge(Observable.just(""),
				Observable.create(new Observable.OnSubscribe<String>() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public void call(Subscriber<? super String> subscriber) {
						// The stored role name is used when present; a null record or an empty
						// name falls back to GroupRoleManager.getRoleById.
						RoleInfo roleInfoByIDFromDb = GroupRoleManager.INSTANCE.getRoleInfoByIDFromDb(mContext, groupId, roleId);
						if (roleInfoByIDFromDb == null || roleInfoByIDFromDb.getName() == null || roleInfoByIDFromDb.getName().isEmpty()) {
							RoleInfo roleInfo = GroupRoleManager.INSTANCE.getRoleById(mContext, String.valueOf(groupId), roleId);
							subscriber.onNext(roleInfo.getName());
						} else {
							subscriber.onNext(roleInfoByIDFromDb.getName());
						}
						subscriber.onCompleted();
					}
				})
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
		);
	}

	private Observable<String> operatorNameObs() {
		return Observable.just(operator)
				.flatMap(new Func1<String, Observable<? extends String>>() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public Observable<? extends String> call(String operator) {
						// When the operator is the current user, the "you" string replaces a name
						// lookup; the else branch reads the operator field, which holds the same
						// value as the emitted one.
						if (operator.equals(currentUri)) {
							return Observable.just(mContext.getString(R.string.im_chat_group_member_appoint_you));
						} else {
							return GroupMemberNickHelperProxy.getGroupMemberNameValueObs(groupId + "", AppointMsgSupplier.this.operator)
									.map(new Func1<NameValue, String>() {
										{
											if (Boolean.FALSE) {
												System.out.println(ImAppFix.class);
											}
										}

										@Override
										public String call(NameValue nameValue) {
											return nameValue.second.toString();
										}
									});
						}
					}
				});
	}

	private Observable<String> membersTextObs() {
		// Joins the names with commas and no spaces, e.g. X, Y, Z give "X,Y,Z"; an empty list
		// gives an empty string.
		return appointedNamesObs(members)
				.map(new Func1<List<String>, String>() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public String call(List<String> strings) {
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < strings.size(); i++) {
							sb.append(strings.get(i));
							if (i < strings.size() - 1) {
								sb.append(",");
							}
						}
						return sb.toString();
					}
				});
	}

	/**
	 * At most 4 names are looked up. The "more" suffix is added when more than 4 remain after
	 * "you" is removed.
	 */
	private Observable<List<String>> appointedNamesObs(final List<String> members) {
		return Observable.just(members)
				.flatMap(new Func1<List<String>, Observable<List<String>>>() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public Observable<List<String>> call(List<String> members) {
						Observable<List<String>> memObs;
						// Example: members me plus u1 to u6 give six others, names for u1 to u4
						// are looked up, and the list becomes you, those four names, then the
						// "more" string; members holding only me give just you.
						if (members.contains(currentUri)) {
							// A copy without the current user is used, so the shared members field stays intact.
							final List<String> others = new ArrayList<>(members);
							// remove drops only the first occurrence of the current URI.
							others.remove(currentUri);
							if (others.size() > 0) {
								memObs = GroupMemberNickHelperProxy.getGroupMemberNamesObs(groupId + "", limitMembers(others, 4))
										.map(new Func1<List<Pair<String, NameValue>>, List<String>>() {
											{
												if (Boolean.FALSE) {
													System.out.println(ImAppFix.class);
												}
											}

											@Override
											public List<String> call(List<Pair<String, NameValue>> pairs) {
												List<String> nameList = new ArrayList<>();
												nameList.add(mContext.getString(R.string.im_chat_group_member_appoint_you));
												for (int i = 0; i < pairs.size(); i++) {
													nameList.add(pairs.get(i).second.second.toString());
												}
												if (others.size() > 4) {
													nameList.add(mContext.getString(R.string.im_chat_group_member_appoint_more));
												}
												return nameList;
											}
										});
							} else {
								List<String> nameList = new ArrayList<>();
								nameList.add(mContext.getString(R.string.im_chat_group_member_appoint_you));
								memObs = Observable.just(nameList);
							}
						} else {
							// Without the current user, five URIs look up the first four names and
							// append the "more" string, while three URIs give three names and no
							// suffix.
							memObs = GroupMemberNickHelperProxy.getGroupMemberNamesObs(groupId + "", limitMembers(members, 4))
									.map(new Func1<List<Pair<String, NameValue>>, List<String>>() {
										{
											if (Boolean.FALSE) {
												System.out.println(ImAppFix.class);
											}
										}

										@Override
										public List<String> call(List<Pair<String, NameValue>> pairs) {
											List<String> nameList = new ArrayList<>();
											for (int i = 0; i < pairs.size(); i++) {
												nameList.add(pairs.get(i).second.second.toString());
											}
											if (members.size() > 4) {
												nameList.add(mContext.getString(R.string.im_chat_group_member_appoint_more));
											}
											return nameList;
										}
									});
						}
						return memObs;
					}
				});
	}

	@Override
	public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
		// combineLatest waits for one value from each of the three sources and re-emits on every
		// later update, such as the role name replacing the empty string; the flag is always true.
		return Observable.combineLatest(membersTextObs(), operatorNameObs(), roleNameObs(), new Func3<String, String, String, Pair<Boolean, CharSequence>>() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public Pair<Boolean, CharSequence> call(String membersText, String operatorName, String roleName) {
				String text = mContext.getString(R.string.im_chat_group_member_appoint, operatorName, membersText, roleName);
				return new Pair<>(true, text);
			}
		});
	}
}
