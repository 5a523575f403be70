package com.ixnetor.community.ui.biz.livelist.adapter;


public class HeaderAndFooterWrapper  {

}
