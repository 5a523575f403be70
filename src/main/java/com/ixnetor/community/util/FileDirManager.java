package com.ixnetor.community.util;


public class FileDirManager  {

}
