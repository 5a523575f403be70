package com.ixnetor.community.helper;


public class BlurImageCache  {

}
