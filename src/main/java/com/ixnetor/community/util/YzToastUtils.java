package com.ixnetor.community.util;


public class YzToastUtils  {

}
