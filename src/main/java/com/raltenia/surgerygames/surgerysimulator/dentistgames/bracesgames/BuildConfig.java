package com.raltenia.surgerygames.surgerysimulator.dentistgames.bracesgames;

public final class BuildConfig {  
  public static final boolean DEBUG = false;
}
