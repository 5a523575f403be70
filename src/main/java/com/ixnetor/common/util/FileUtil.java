package com.ixnetor.common.util;


public class FileUtil  {

}
