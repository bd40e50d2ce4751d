package com.nd.social3.org.internal.serialize;

/**
 * The organization beans' JSON form of this value: the same as the user-center SDK's
 * {@link com.nd.uc.account.internal.bean.serialize.BirthTimeDeserialize}.
 */
public class BirthTimeDeserialize extends com.nd.uc.account.internal.bean.serialize.BirthTimeDeserialize {
}
