package com.nd.smartcan.frame.orm.outInterface;

import com.j256.ormlite.dao.RawRowMapper;

/**
 * Maps one row of a raw "select" run through {@link com.nd.smartcan.frame.dao.OrmDao#query} to an
 * object of the caller's choice.
 */
public interface ICustomObject extends RawRowMapper<Object> {
}
