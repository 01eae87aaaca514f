package br.com.draderex.shared.library;

public final class R {
}
