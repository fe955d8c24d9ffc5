package com.galsario.afarinak.tv
