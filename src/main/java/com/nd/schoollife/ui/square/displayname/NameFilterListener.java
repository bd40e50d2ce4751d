package com.nd.schoollife.ui.square.displayname;

public interface NameFilterListener {
}
