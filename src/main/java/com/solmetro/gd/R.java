package com.solmetro.gd;

public final class R {
}
