package com.ixnetor.community.util;


public class ColorUtils  {

}
