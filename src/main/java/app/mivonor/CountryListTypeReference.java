package app.mivonor;

import app.calls.MivoNor;

import e7.a_2;

import java.util.ArrayList;

/**
 * Generic type holder for a list of country plans.
 */
public final class CountryListTypeReference extends a_2<ArrayList<MivoNor>> {}
